/*
 * Draws the skip-to-next-track icon in the app's white. The object only emits the Icon, so the
 * surrounding button supplies any click handling.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SkipNextIcon {
    @Composable
    fun invoke() {
        // Skip-next icon at 32.dp, the same size as the skip-previous icon. Its description is
        // read aloud by accessibility services.
        Icon(
            Icons.Default.SkipNext,
            contentDescription = "Lagu Berikutnya",
            modifier = Modifier.size(32.dp),
            tint = spotifyWhite
        )
    }
}
