/*
 * Draws the shuffle icon, tinted green while shuffle is on and grey while it is off. The state is
 * read inside the composable, so the tint updates whenever the value changes.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ShuffleIconContent(
    private val isShuffleState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            Icons.Default.Shuffle,
            "Shuffle",
            tint = if (isShuffleState.value) spotifyGreen else spotifyGrey
        )
    }
}
