package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/**
 * Click handler that plays one track with its playlist as the queue. It holds no state of its own.
 */
class PlayTrackAction(
    private val track: Track,
    private val playlist: CustomPlaylist,
    private val activity: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>
) : () -> Unit {
    /**
     * playlist.tracks is read on each click, not when the handler is constructed.
     */
    override fun invoke() {
        // Plays the track with the playlist's tracks as queue; the flag argument keeps its default
        activity.invokePlay(
            currentUser,
            showMustLoginDialog,
            currentTrack,
            activePlaylist,
            isPlaying,
            jamRoom,
            track,
            queue = playlist.tracks
        )
    }
}
