/*
 * Sets the shared full-player flag to false each time this callback is invoked.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

private class HideFullPlayerAction(
    private val showFullPlayerState: MutableState<Boolean>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        showFullPlayerState.value = false
    }
}
