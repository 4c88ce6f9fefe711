/*
 * Builds the home tab's lazy-list content, in this order: a header item, a trending item that is
 * added only when trendingTracks has entries, a trending section item, and a heading over a
 * horizontal row of cards from indoTracks. The class is a (LazyListScope) -> Unit, so an instance
 * can be passed as the content of a lazy column. Every card and trending item receives the same
 * player holders (currentTrack, activePlaylist, isPlaying, jamRoom and the login dialog flag). A
 * tap anywhere on the tab therefore plays through one shared set of state.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * Builds the home tab's rows as a LazyListScope lambda. It keeps the MutableState holders
 * themselves, and each invoke reads their current values, so a fresh value shows up the next time
 * the list content is built.
 */
internal class HomeTabContent(
    private val currentTab: MutableState<NavTab>,
    private val currentUser: MutableState<User?>,
    private val trendingTracks: MutableState<List<Track>>,
    private val glassCards: MutableState<Boolean>,
    private val activity: MainActivity,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>,
    private val indoTracks: MutableState<List<Track>>,
) : (LazyListScope) -> Unit {
    /**
     * Rows appear in call order: header, trending, recommended, then the Indonesia row.
     */
    override fun invoke(home: LazyListScope) {
        // Items are added without keys, so they are positioned by index. When the trending item
        // appears or disappears, the section and the Indonesia row after it shift by one.
        home.item {
            // The header receives the holders rather than their values, so it can read currentTab
            // and currentUser itself.
            TabHeaderItem(
                currentTab = currentTab,
                currentUser = currentUser
            )
        }

        // ── Trending section ───────────────────────────────

        if (trendingTracks.value.isNotEmpty()) {
            // The trending row is left out entirely when the list is empty, so no blank row is
            // shown. The check reads the value at build time.
            home.item {
                // This is built afresh each time the item composes and is invoked with the item's
                // LazyItemScope. It is the only home row that receives glassCards.
                TrendingTracksItem(
                    trendingTracks = trendingTracks,
                    glassCards = glassCards,
                    activity = activity,
                    currentUser = currentUser,
                    showMustLoginDialog = showMustLoginDialog,
                    currentTrack = currentTrack,
                    activePlaylist = activePlaylist,
                    isPlaying = isPlaying,
                    jamRoom = jamRoom
                ).invoke(this)
            }
        }

        // It gets the same trendingTracks holder as the item above, under different parameter
        // names, so both read one list.
        home.item {
            // Added even when trendingTracks is empty, so this item has to cope with an empty
            // list.
            TrendingTracksSection(
                trendingTracksState = trendingTracks,
                activity = activity,
                currentUserState = currentUser,
                showMustLoginDialogState = showMustLoginDialog,
                currentTrackState = currentTrack,
                activePlaylistState = activePlaylist,
                isPlayingState = isPlaying,
                jamRoomState = jamRoom
            ).invoke(this)
        }

        // ── Populer di Indonesia ──────────────────────────────
        home.item {
            // The heading is always shown. With an empty indoTracks it sits above an empty row.
            Text(
                "Populer di Indonesia",
                color = spotifyWhite,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            // contentPadding matches the heading's 16.dp horizontal padding. The first card
            // therefore lines up under the heading text, and the last card keeps a 16.dp gap at
            // the end, with cards 14.dp apart. Each card's tap goes through iosBouncyClick with a
            // PlayTrackAction built for that card's track. Because the row sits inside an item of
            // the outer list, it scrolls sideways on its own.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // Each card builds its own TrackClickHandler bound to its track t.
                items(indoTracks.value) { t ->
                    Column(
                        modifier = Modifier
                            .width(140.dp)
                            .iosBouncyClick(0.93f, PlayTrackAction(
                                track = t,
                                activity = activity,
                                currentUser = currentUser,
                                showMustLoginDialog = showMustLoginDialog,
                                currentTrack = currentTrack,
                                activePlaylist = activePlaylist,
                                isPlaying = isPlaying,
                                jamRoom = jamRoom
                            )),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // With no content description, screen readers skip the image and read the
                        // title and artist below it.
                        AsyncImage(
                            model              = t.thumbnail,
                            contentDescription = null,
                            modifier           = Modifier.size(140.dp).clip(RoundedCornerShape(8.dp)),
                            contentScale       = ContentScale.Crop
                        )
                        // The 140dp column width matches the 140dp image, so the title is cut to
                        // one line and the artist to two, both at the image's width.
                        Spacer(Modifier.height(6.dp))
                        Text(t.title, color = spotifyWhite, fontSize = 13.sp,
                            fontWeight = FontWeight.Bold, maxLines = 1,
                            overflow = TextOverflow.Ellipsis)
                        // Because the artist can take one or two lines, cards in the same row can
                        // end at different heights.
                        Text(t.artist, color = spotifyGrey, fontSize = 11.sp,
                            maxLines = 2, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }

    }
}
