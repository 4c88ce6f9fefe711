/*
 * Forwards a track to play along with the activity's playback and jam state, always passing false
 * as the final argument.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal fun MainActivity.joinJamPlayTrack(
    track: Track,
    currentUser: MutableState<User?>,
    showMustLoginDialog: MutableState<Boolean>,
    currentTrack: MutableState<Track?>,
    activePlaylist: MutableState<List<Track>>,
    isPlaying: MutableState<Boolean>,
    jamRoom: MutableState<String?>,
) {
    play(currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom, track, false)
}
