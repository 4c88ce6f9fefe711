/*
 * Renders the "Koleksi" chip label. Like AllChipLabel it sets no color, so it inherits the content
 * color of whatever surrounds it.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object CollectionChipLabel {
    @Composable
    fun invoke() {
        // This label is 10.sp, smaller than the 12.sp labels in AllChipLabel and
        // MusicChipLabel.
        Text(
                            "Koleksi",
                            fontSize = 10.sp
                        )
    }
}
