/*
 * Toggles playback: it pauses or plays the activity's exoPlayer according to the shared playing
 * flag and then flips that flag. Only while jamRoomState is non-null does it also send PAUSE or
 * RESUME through sendJam.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class PlayPauseAction(
    private val activity: MainActivity,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // The flag, not the player, picks the direction, so the two must stay in step.
        if (isPlayingState.value) {
            activity.exoPlayer.pause()
            isPlayingState.value = false
            if (jamRoomState.value != null) {
                activity.sendJam("PAUSE")
            }
        } else {
            activity.exoPlayer.play()
            isPlayingState.value = true
            if (jamRoomState.value != null) {
                activity.sendJam("RESUME")
            }
        }
    }
}
