/*
 * Draws the Forward10 icon at 28.dp in white for the full player. FullPlayerContent places it
 * inside an IconButton wired to SeekForwardAction, which handles the tap.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object Forward10Icon {
    @Composable
    fun invoke() {
        // Forward10 icon at 28.dp, matching the Replay10 icon in size. Its description is what
        // accessibility services announce.
        Icon(
            Icons.Default.Forward10,
            contentDescription = "Maju 10 Detik",
            modifier = Modifier.size(28.dp),
            tint = spotifyWhite
        )
    }
}
