package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/**
 * Only sets showFullPlayerState to true. Repeated calls leave it true.
 */
private class OpenFullPlayerOne(
    private val showFullPlayerState: MutableState<Boolean>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        showFullPlayerState.value = true
    }
}
