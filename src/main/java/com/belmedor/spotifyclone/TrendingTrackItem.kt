/*
 * Draws one tile of the trending-tracks row: a 140 dp square cover image above a bold one-line
 * title and a grey artist line of up to two lines, all inside a 140 dp wide column. The whole
 * column is the click target. Tapping it runs a TrackClickAction built for this tile's track,
 * which is passed to iosBouncyClick together with 0.93f. The state holders are only forwarded to
 * that action and never read here.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

internal class TrendingTrackItem(
    private val items: List<Track>,
    private val activity: MainActivity,
    private val currentUserState: MutableState<User?>,
    private val showMustLoginDialogState: MutableState<Boolean>,
    private val currentTrackState: MutableState<Track?>,
    private val activePlaylistState: MutableState<List<Track>>,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items. The lazy row supplies indices below the count it was
        // given, so this lookup relies on items being the same list that count came from.
        val track = items[index]
        // A new TrackClickAction is built on each composition of this tile, and it captures the
        // track at this index.
        Column(
            modifier = Modifier
                .width(140.dp)
                .iosBouncyClick(
                    0.93f,
                    TrackClickAction(
                        track,
                        activity,
                        currentUserState,
                        showMustLoginDialogState,
                        currentTrackState,
                        activePlaylistState,
                        isPlayingState,
                        jamRoomState
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Crop scales the thumbnail to fill the 140 dp square and trims whatever does not fit
            // its aspect ratio. The 8 dp rounded clip then applies to that filled square.
            AsyncImage(
                model = track.thumbnail, contentDescription = null, modifier = Modifier
                    .size(140.dp)
                    .clip(
                        RoundedCornerShape(8.dp)
                    ), contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The title is held to one line and cut with an ellipsis, so every tile's title takes
            // the same height.
            Text(
                text = track.title,
                color = spotifyWhite,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The artist text may wrap to a second line before the ellipsis, so tiles can differ
            // in height by one artist line.
            Text(
                text = track.artist,
                color = spotifyGrey,
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
