/*
 * Fills a LazyColumn with the current search results. An instance is passed wherever a
 * LazyListScope lambda is expected. On each call it takes one snapshot of the results list and
 * hands it to TrackItemContent, together with the shared activity, user, login-dialog, player and
 * jam state holders, and TrackItemContent draws each row by its index.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * Content of the search results LazyColumn: one item per found track.
 */
class SearchResultsContent(
    private val searchResultsState: MutableState<List<Track>>,
    private val activity: MainActivity,
    private val currentUserState: MutableState<User?>,
    private val showMustLoginDialogState: MutableState<Boolean>,
    private val currentTrackState: MutableState<Track?>,
    private val activePlaylistState: MutableState<List<Track>>,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>,
) : (LazyListScope) -> Unit {
    /**
     * Builds one item per track in the search results, all sharing the same state holders.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Read once so the item count and the list given to ItemContent come from the same
        // snapshot, keeping every index in range.
        val list = searchResultsState.value
        // items(count) calls the item content with indexes 0 until list.size, so an empty result
        // list adds no rows.
        lazyColumn.items(
            list.size,
            itemContent = TrackItemContent(
                list,
                activity,
                currentUserState,
                showMustLoginDialogState,
                currentTrackState,
                activePlaylistState,
                isPlayingState,
                jamRoomState
            )::invoke
        )
    }
}
