/*
 * Packages the previous-track command as a no-argument callback. It holds the activity and the
 * playlist, position, track, user, login-dialog, playing and jam-room states. Each call hands all
 * of them, in that order, to playPrev.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class PlayPreviousAction(
    private val activity: MainActivity,
    private val activePlaylistState: MutableState<List<Track>>,
    private val currentPosMsState: MutableState<Long>,
    private val currentTrackState: MutableState<Track?>,
    private val currentUserState: MutableState<User?>,
    private val showMustLoginDialogState: MutableState<Boolean>,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        playPrev(activity, activePlaylistState, currentPosMsState, currentTrackState, currentUserState, showMustLoginDialogState, isPlayingState, jamRoomState)
    }
}
