/*
 * Wraps a track download as a no-argument callback. The secondary constructor binds every piece of
 * download state into a lambda that calls downloadTrack. invoke passes the stored track to that
 * lambda.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal data class DownloadTrackAction(
    private val onDownload: (Track) -> kotlin.Unit,
    private val track: Track
) : () -> kotlin.Unit {
    constructor(
        track: Track,
        scope: CoroutineScope,
        activity: MainActivity,
        downloadedIdsState: MutableState<Set<String>>,
        downloadedTracksState: MutableState<List<Track>>,
        downloadProgressMapState: MutableState<Map<String, Int>>,
        currentUserState: MutableState<User?>,
        downloadingIdState: MutableState<String?>
    ) : this({ downloadTrack(scope, activity, downloadedIdsState, downloadedTracksState, downloadProgressMapState, currentUserState, downloadingIdState, it) }, track)

    /**
     * Each call forwards the same stored track.
     */
    override fun invoke() = onDownload(track)
}
