/*
 * On each invocation, writes true into the full-player flag held by the constructor argument.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

private class OpenFullPlayerTwo(
    private val showFullPlayerState: MutableState<Boolean>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        showFullPlayerState.value = true
    }
}
