/*
 * A callback that sets the shared full-player flag to true every time it runs.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class OpenFullPlayerOne(
    private val showFullPlayerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showFullPlayerState.value = true
    }
}
