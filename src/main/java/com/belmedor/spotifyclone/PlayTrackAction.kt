package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/**
 * Binds one track to the play callback as a no-argument action. Equal pairs compare equal.
 */
internal data class PlayTrackAction(
    private val onPlay: (Track) -> kotlin.Unit,
    private val track: Track
) : () -> kotlin.Unit {
    /**
     * Click handler bound to one track; it passes that track and the shared player state to
     * MainActivity.play.
     */
    constructor(
        track: Track,
        activity: MainActivity,
        currentUser: MutableState<User?>,
        showMustLoginDialog: MutableState<Boolean>,
        currentTrack: MutableState<Track?>,
        activePlaylist: MutableState<List<Track>>,
        isPlaying: MutableState<Boolean>,
        jamRoom: MutableState<String?>,
    ) : this({ activity.play(currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom, it) }, track)

    /**
     * Click handler that plays one track with its playlist as the queue. It holds no state of its
     * own; playlist.tracks is read on each click, not when the handler is constructed.
     */
    constructor(
        track: Track,
        playlist: CustomPlaylist,
        activity: MainActivity,
        currentUser: MutableState<User?>,
        showMustLoginDialog: MutableState<Boolean>,
        currentTrack: MutableState<Track?>,
        activePlaylist: MutableState<List<Track>>,
        isPlaying: MutableState<Boolean>,
        jamRoom: MutableState<String?>
    ) : this({ activity.play(currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom, it, fullQueue = playlist.tracks) }, track)

    override fun invoke() = onPlay(track)
}
