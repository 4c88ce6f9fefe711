/*
 * Draws up to six trending tracks as a grid of three rows with two cells each, where each cell
 * shows a thumbnail and a title and plays its track when tapped. The class is a composable
 * function of LazyItemScope, so it can serve as the content of one lazy-list item. It holds the
 * shared MutableState objects and the activity only to pass them to MainActivity.play. Reading
 * trendingTracks.value and glassCards.value during composition makes the grid redraw when either
 * changes.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

// Trending grid: up to 6 tracks laid out as 3 rows of 2
internal class TrendingTracksItem(
    private val trendingTracks: MutableState<List<Track>>,
    private val glassCards: MutableState<Boolean>,
    private val activity: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val columnModifier = Modifier.padding(horizontal = 16.dp)
        // Reading the state here subscribes this composable to changes in the track list.
        val readTrendingTracks = trendingTracks.value
        // A list shorter than six is allowed. An empty list still emits the three padded Rows, but
        // with no cells.
        val trendingPairs = readTrendingTracks.take(6)
        Column(modifier = columnModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The loops always run 3 × 2 times. Tracks past index 5 were already dropped by
            // take(6).
            for (rowIdx in 0..2) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    for (colIdx in 0..1) {
                        // Fills the grid row by row. For example, rowIdx 1 and colIdx 1 give index
                        // 3, the fourth track.
                        val itemIdx = rowIdx * 2 + colIdx
                        // Cells with no track emit nothing. With five tracks, the third row has
                        // one weighted cell, so that cell stretches across the full row width.
                        if (itemIdx < trendingPairs.size) {
                            val tr = trendingPairs[itemIdx]
                            // Both branches give a cell 56dp high with equal weight. They differ
                            // only in styling and in how the click handler is built. Both call
                            // activity.play with the same state and track, and neither passes a
                            // fullQueue.
                            val rowModifier =
                                if (glassCards.value) {
                                    // Modifier.weight is available here only because this code
                                    // runs inside the Row's RowScope.
                                    val weight = Modifier.weight(1f)
                                    val height = weight.height(56.dp)
                                    val liquidGlass = height.liquidGlassRow(true)
                                    val playOnClick =
                                        PlayTrackAction(
                                            tr,
                                            activity,
                                            currentUser,
                                            showMustLoginDialog,
                                            currentTrack,
                                            activePlaylist,
                                            isPlaying,
                                            jamRoom,
                                        )
                                    liquidGlass.iosBouncyClick(0.94f, playOnClick)
                                } else {
                                    val weight = Modifier.weight(1f)
                                    // Clipping comes before background so that the card colour is
                                    // drawn with rounded corners.
                                    val clip = weight.height(56.dp).clip(RoundedCornerShape(4.dp))
                                    val background = clip.background(spotifyCardBg)
                                    background.iosBouncyClick(
                                        0.94f,
                                        { activity.play(currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom, tr) },
                                    )
                                }
                            Row(modifier = rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                // The 56dp image matches the cell height, so the thumbnail fills
                                // the left edge. Crop keeps its aspect ratio.
                                AsyncImage(
                                    model = tr.thumbnail,
                                    contentDescription = null,
                                    modifier = Modifier.size(56.dp),
                                    contentScale = ContentScale.Crop,
                                )
                                // Long titles are capped at two lines and end with an ellipsis, so
                                // the fixed 56dp cell height holds.
                                Text(
                                    tr.title,
                                    color = spotifyWhite,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
        // Adds a 20dp gap after the grid within this item's content.
        Spacer(Modifier.height(20.dp))
    }
}
