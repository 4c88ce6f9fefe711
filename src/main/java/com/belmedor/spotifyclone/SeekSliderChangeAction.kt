/*
 * Handles slider drags. Each change marks a seek in progress and stores the new value, which
 * SeekFinishedAction later turns into a position.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class SeekSliderChangeAction(
    private val isSeekingState: MutableState<Boolean>,
    private val seekSliderValueState: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        isSeekingState.value = true
        seekSliderValueState.value = value
    }
}
