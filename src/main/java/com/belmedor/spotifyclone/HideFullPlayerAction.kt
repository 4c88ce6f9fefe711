package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/**
 * Sets showFullPlayerState to false. Calling it while the player is already hidden changes
 * nothing.
 */
internal class HideFullPlayerAction(
    private val showFullPlayerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showFullPlayerState.value = false
    }
}
