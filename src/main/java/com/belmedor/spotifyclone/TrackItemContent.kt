/*
 * Draws one row of a lazy track list: a cropped thumbnail, then the title above the artist, each
 * cut to one line. The class holds the list and the shared player and session states, and its
 * invoke is called with the item scope and an index. On a tap the row hands every held state plus
 * its track to activity.play, and nothing here writes those states itself.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

class TrackItemContent(
    private val items: List<Track>,
    private val activity: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws when the index is outside the list, so callers must pass indices
        // within items.
        val track = items[index]
        with(scope) {
            // Because the click modifier comes before padding, the 8 dp vertical padding lies
            // inside the area it handles.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .iosBouncyClick(scaleDown = 0.95f) {
                        activity.play(
                            currentUser, showMustLoginDialog, currentTrack, 
                            activePlaylist, isPlaying, jamRoom, track
                        )
                    }
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the image as decorative for accessibility, and
                // Crop fills the 48 dp square before the clip rounds its corners.
                AsyncImage(
                    model = track.thumbnail,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the column only the width left after the 48 dp image and 12 dp
                // spacer, so long text ends in an ellipsis instead of widening the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = track.title, color = spotifyWhite, fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold, maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = track.artist, color = spotifyGrey, fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
