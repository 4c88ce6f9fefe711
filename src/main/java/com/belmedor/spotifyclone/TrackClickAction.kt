/*
 * Wraps one track and the shared UI state holders into a no-argument click callback that hands
 * them all to the activity's play method.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

// Starts playback of the tapped track.
internal class TrackClickAction(
    private val track: Track,
    private val activity: MainActivity,
    private val currentUserState: MutableState<User?>,
    private val showMustLoginDialogState: MutableState<Boolean>,
    private val currentTrackState: MutableState<Track?>,
    private val activePlaylistState: MutableState<List<Track>>,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // Each state holder is passed on as the object itself, not its current value, so play
        // reads the values as they are when the click happens.
        activity.play(
            currentUserState,
            showMustLoginDialogState,
            currentTrackState,
            activePlaylistState,
            isPlayingState,
            jamRoomState,
            track
        )
    }
}
