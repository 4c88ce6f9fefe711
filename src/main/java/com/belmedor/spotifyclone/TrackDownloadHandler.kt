/*
 * Adapts downloadTrack to a (Track) -> Unit callback. It holds the coroutine scope, the activity
 * and the download-related state holders, so a caller only has to supply the track.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads the given track for offline use.
 */
class TrackDownloadHandler(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val downloadedIdsState: MutableState<Set<String>>,
    private val downloadedTracksState: MutableState<List<Track>>,
    private val downloadProgressMapState: MutableState<Map<String, Int>>,
    private val currentUserState: MutableState<User?>,
    private val downloadingIdState: MutableState<String?>,
) : (Track) -> Unit {
    /**
     * Forwards the holders in the order downloadTrack takes them, with the track last. Nothing is
     * launched or checked here.
     */
    override fun invoke(track: Track) {
        downloadTrack(
            scope,
            activity,
            downloadedIdsState,
            downloadedTracksState,
            downloadProgressMapState,
            currentUserState,
            downloadingIdState,
            track
        )
    }
}
