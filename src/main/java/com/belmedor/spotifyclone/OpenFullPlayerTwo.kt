package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/**
 * Same effect as OpenFullPlayerOne: sets the flag true and never clears it.
 */
internal class OpenFullPlayerTwo(
    private val showFullPlayerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showFullPlayerState.value = true
    }
}
