/*
 * Commits a seek when the slider is released by turning the slider value into a player position.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class SeekFinishedAction(
    private val activity: MainActivity,
    private val totalDurationMsState: MutableState<Long>,
    private val seekSliderValueState: MutableState<Float>,
    private val currentPosMsState: MutableState<Long>,
    private val isSeekingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With an unknown or zero duration no seek happens, but the seeking flag is still cleared
        // below.
        if (totalDurationMsState.value > 0) {
            // The slider value scales the duration. For example, 0.25 times 200000 ms seeks to
            // 50000 ms.
            val tempSeekPos: Long = (seekSliderValueState.value * totalDurationMsState.value).toLong()
            activity.exoPlayer.seekTo(tempSeekPos)
            // The shown position is set to the seek target right away.
            currentPosMsState.value = tempSeekPos
        }
        isSeekingState.value = false
    }
}
