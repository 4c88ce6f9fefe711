package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps one track's download as a no-argument click callback. Every state holder is passed
 * straight on to downloadTrack.
 */
private class DownloadTrackAction(
    private val track: Track,
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val downloadedIdsState: MutableState<Set<String>>,
    private val downloadedTracksState: MutableState<List<Track>>,
    private val downloadProgressMapState: MutableState<Map<String, Int>>,
    private val currentUserState: MutableState<User>,
    private val downloadingIdState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        downloadTrack(scope, activity, downloadedIdsState, downloadedTracksState, downloadProgressMapState, currentUserState, downloadingIdState, track)
    }
}
