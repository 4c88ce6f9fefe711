/*
 * Draws the rewind-ten-seconds icon in the app's white. The object only emits the Icon, so the
 * button that holds it supplies any click handling.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object Replay10Icon {
    @Composable
    fun invoke() {
        // Replay10 icon at 28.dp, smaller than the 32.dp skip icons. Its description is what
        // accessibility services announce.
        Icon(
            Icons.Default.Replay10,
            contentDescription = "Mundur 10 Detik",
            modifier = Modifier.size(28.dp),
            tint = spotifyWhite
        )
    }
}
