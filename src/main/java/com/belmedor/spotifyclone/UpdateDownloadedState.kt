/*
 * Syncs offline state with a list of local tracks. It replaces the downloaded list, rebuilds the
 * id set from it, then saves the list through the activity.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class UpdateDownloadedState(
    private val currentLocal: List<Track>,
    private val downloadedTracks: MutableState<List<Track>>,
    private val downloadedIds: MutableState<Set<String>>,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        downloadedTracks.value = currentLocal
        // Tracks that share an id collapse into one set entry.
        downloadedIds.value = currentLocal.map { it.id }.toSet()
        activity.saveOfflineMeta(currentLocal)
    }
}
