package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

private class PlayPauseAction(
    private val activity: MainActivity,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // The stored flag, not the player, picks pause or play, so it must match the player.
        if (getIsPlaying(isPlayingState)) {
            activity.exoPlayer.pause()
            setIsPlaying(isPlayingState, false)
            // A jam message goes out only while a jam room is set.
            if (getJamRoom(jamRoomState) != null) sendJam(activity, "PAUSE")
        } else {
            activity.exoPlayer.play()
            setIsPlaying(isPlayingState, true)
            if (getJamRoom(jamRoomState) != null) sendJam(activity, "RESUME")
        }
    }
}
