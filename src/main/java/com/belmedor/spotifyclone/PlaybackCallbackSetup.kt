/*
 * Prepares playback for the activity by refreshing the offline track list and then installing the
 * service's next and previous handlers, which call playNext and playPrev. The handlers capture the
 * shared state objects rather than their values, so each later service callback reads the current
 * values at the time it runs.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

fun setUpPlaybackCallbacks(
    activity: MainActivity,
    downloadedTracksState: MutableState<List<Track>>,
    downloadedIdsState: MutableState<Set<String>>,
    activePlaylistState: MutableState<List<Track>>,
    currentTrackState: MutableState<Track?>,
    isShuffleState: MutableState<Boolean>,
    currentUserState: MutableState<User?>,
    showMustLoginDialogState: MutableState<Boolean>,
    isPlayingState: MutableState<Boolean>,
    jamRoomState: MutableState<String?>,
    currentPosMsState: MutableState<Long>
) {
    refreshOfflineList(activity, downloadedTracksState, downloadedIdsState)

    // Assigning to the handler replaces any earlier one stored on PlaybackService, so calling this
    // function again rebinds the handler to the latest state objects.
    PlaybackService.onNextCallback = {
        playNext(
            activePlaylistState,
            currentTrackState,
            isShuffleState,
            activity,
            currentUserState,
            showMustLoginDialogState,
            isPlayingState,
            jamRoomState
        )
    }

    // Unlike next, previous is passed the position state and not the shuffle flag.
    PlaybackService.onPrevCallback = {
        playPrev(
            activity,
            activePlaylistState,
            currentPosMsState,
            currentTrackState,
            currentUserState,
            showMustLoginDialogState,
            isPlayingState,
            jamRoomState
        )
    }
}
