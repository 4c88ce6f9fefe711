package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/**
 * Forwards a single-track click to MainActivity.play with the shared state holders. No fullQueue
 * is passed, so play's default for it applies.
 */
class TrackClickHandler(
    private val activity: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>,
) : (Track) -> Unit {
    override fun invoke(track: Track) {
        this@TrackClickHandler.activity.play(
            currentUser = this@TrackClickHandler.currentUser,
            showMustLoginDialog = this@TrackClickHandler.showMustLoginDialog,
            currentTrack = this@TrackClickHandler.currentTrack,
            activePlaylist = this@TrackClickHandler.activePlaylist,
            isPlaying = this@TrackClickHandler.isPlaying,
            jamRoom = this@TrackClickHandler.jamRoom,
            track = track,
        )
    }
}
