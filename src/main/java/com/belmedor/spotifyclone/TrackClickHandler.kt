/*
 * Adapts activity.play to a (Track) -> Unit click callback. It captures the user, login-dialog,
 * current-track, playlist, playing and jam-room state holders, and passes them along with the
 * clicked track.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/**
 * Starts playback of the given track.
 */
class TrackClickHandler(
    private val activity: MainActivity,
    private val currentUserState: MutableState<User?>,
    private val showMustLoginDialogState: MutableState<Boolean>,
    private val currentTrackState: MutableState<Track?>,
    private val activePlaylistState: MutableState<List<Track>>,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>,
) : (Track) -> Unit {
    /**
     * Passes every captured holder through unchanged, and all decisions are left to play.
     */
    override fun invoke(track: Track) {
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
