/*
 * Polls the player every 500 ms while the coroutine scope is active, copying its position and
 * duration into Compose state only during playback.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.pollPlaybackPosition(
    activity: MainActivity,
    isPlayingState: MutableState<Boolean>,
    isSeekingState: MutableState<Boolean>,
    currentPosMsState: MutableState<Long>,
    totalDurationMsState: MutableState<Long>
) {
    while (isActive) {
        // Polling is skipped while seeking, so it does not overwrite the seek position held in
        // state.
        if (isPlayingState.value && !isSeekingState.value) {
            currentPosMsState.value = activity.exoPlayer.currentPosition.coerceAtLeast(0L)
            val dur = activity.exoPlayer.duration
            // ExoPlayer reports an unknown duration as a negative C.TIME_UNSET, so in that case
            // the last known duration is kept.
            if (dur > 0) totalDurationMsState.value = dur
        }
        delay(500)
    }
}
