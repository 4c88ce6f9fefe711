package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/**
 * Click handler bound to one track; it passes that track and the shared player state to
 * MainActivityOnCreateHelper.play.
 */
internal class PlayTrackAction(
    private val track: Track,
    private val activity: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        MainActivityOnCreateHelper.play(activity, currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom, track)
    }
}
