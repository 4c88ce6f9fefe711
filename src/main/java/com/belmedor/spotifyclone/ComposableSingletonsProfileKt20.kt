package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Same green, 12.sp, bold style as ComposableSingletonsProfileKt21; change both to keep them
 * matching.
 */
internal object ComposableSingletonsProfileKt20 {
    @Composable
    fun invoke(textButtonScope: RowScope) {
        Text("Pulihkan", color = spotifyGreen, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
