/*
 * Draws the play/pause button's white icon from the shared playing flag: Pause while the flag is
 * true and PlayArrow while it is false. Because the flag is read here, the icon recomposes
 * whenever PlayPauseAction flips it.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun PlayPauseIconContent(
    isPlayingState: MutableState<Boolean>
) {
    Icon(
        imageVector = if (isPlayingState.value) Icons.Default.Pause else Icons.Default.PlayArrow,
        contentDescription = null,
        tint = spotifyWhite,
    )
}
