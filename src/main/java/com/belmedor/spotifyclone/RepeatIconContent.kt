/*
 * Draws the repeat icon, tinted green while the repeat state is true and grey otherwise. The state
 * is read inside the composable, so a change to repeat redraws the icon with the new tint.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class RepeatIconContent(
    private val isRepeatState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            Icons.Default.Repeat,
            "Repeat",
            tint = if (isRepeatState.value) spotifyGreen else spotifyGrey
        )
    }
}
