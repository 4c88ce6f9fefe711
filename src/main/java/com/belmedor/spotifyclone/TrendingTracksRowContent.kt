/*
 * Fills the lazy row with one TrendingTrackItem tile for each track in the trending list state.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class TrendingTracksRowContent(
    private val trendingTracksState: MutableState<List<Track>>,
    private val activity: MainActivity,
    private val currentUserState: MutableState<User?>,
    private val showMustLoginDialogState: MutableState<Boolean>,
    private val currentTrackState: MutableState<Track?>,
    private val activePlaylistState: MutableState<List<Track>>,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The state is read once here, so the count, the content types and the item content all
        // use the same list snapshot, and every index handed to a tile stays within it.
        val list = trendingTracksState.value
        // The arguments are positional: the count, a null key so items are identified by position,
        // a content type that is null for every item, and the content lambda. That lambda builds a
        // TrendingTrackItem for each index and calls it with the item scope as receiver.
        scope.items(
            list.size,
            null,
            ItemContentTypeLambda(NullContentType, list),
            { index -> TrendingTrackItem(
                    list,
                    activity,
                    currentUserState,
                    showMustLoginDialogState,
                    currentTrackState,
                    activePlaylistState,
                    isPlayingState,
                    jamRoomState
                ).invoke(this, index) }
        )
    }
}
