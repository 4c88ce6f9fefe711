/*
 * Starts playback from a track list when the list is clicked. The handler forwards its shared
 * player and login state to MainActivity.play, with the first track as the one to play and the
 * whole list as the queue.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

class TrackListClickHandler(
    private val activity: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>,
) : (List<Track>) -> Unit {
    override fun invoke(tracks: List<Track>) {
        // An empty list does nothing, which also keeps first() from throwing
        // NoSuchElementException.
        if (tracks.isNotEmpty()) {
            this@TrackListClickHandler.activity.play(
                currentUser = this@TrackListClickHandler.currentUser,
                showMustLoginDialog = this@TrackListClickHandler.showMustLoginDialog,
                currentTrack = this@TrackListClickHandler.currentTrack,
                activePlaylist = this@TrackListClickHandler.activePlaylist,
                isPlaying = this@TrackListClickHandler.isPlaying,
                jamRoom = this@TrackListClickHandler.jamRoom,
                track = tracks.first(),
                fullQueue = tracks,
            )
        }
    }
}
