/*
 * Wraps joinJam as a function object that takes only a room string. The handler supplies the
 * activity, the scope, and the user, jam, dialog, track, playlist and playback states it was built
 * with, so callers need just the room.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class JamRoomHandler(
    private val activity: MainActivity,
    private val currentUserState: MutableState<User?>,
    private val jamRoomState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val jamMembersState: MutableState<Int>,
    private val showMustLoginDialogState: MutableState<Boolean>,
    private val currentTrackState: MutableState<Track?>,
    private val activePlaylistState: MutableState<List<Track>>,
    private val isPlayingState: MutableState<Boolean>
) : (String) -> Unit {
    /**
     * The room goes last, after all the held values, and this argument order must match joinJam's
     * parameters.
     */
    override fun invoke(room: String) = joinJam(activity, currentUserState, jamRoomState, scope, jamMembersState, showMustLoginDialogState, currentTrackState, activePlaylistState, isPlayingState, room)
}
