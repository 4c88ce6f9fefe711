/*
 * Composes the trending-tracks block as a single lazy-list item: a heading, a horizontally
 * scrolling row of track tiles, then 24 dp of space below. It takes the trending list state
 * together with the playback and login state holders. It forwards all of them unchanged to
 * TrendingTracksRowContent, which passes them on to each tile's click action.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The type is a composable function taking a LazyItemScope, so an instance can be handed straight
 * to an outer lazy list as item content.
 */
class TrendingTracksSection(
    private val trendingTracksState: MutableState<List<Track>>,
    private val activity: MainActivity,
    private val currentUserState: MutableState<User?>,
    private val showMustLoginDialogState: MutableState<Boolean>,
    private val currentTrackState: MutableState<Track?>,
    private val activePlaylistState: MutableState<List<Track>>,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The heading has 16 dp of horizontal padding, the same as the row's content padding, so
        // it lines up with the first tile.
        Text(
            text = "Lagu Teratas Hari Ini",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = spotifyWhite,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        // The content padding lets the first and last tiles sit 16 dp in from the edges while the
        // row can still scroll to the edge. spacedBy puts 14 dp only between tiles, not before the
        // first or after the last.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            content = TrendingTracksRowContent(
                trendingTracksState,
                activity,
                currentUserState,
                showMustLoginDialogState,
                currentTrackState,
                activePlaylistState,
                isPlayingState,
                jamRoomState
            )
        )
        // Separates this section from whatever comes next in the outer list.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
