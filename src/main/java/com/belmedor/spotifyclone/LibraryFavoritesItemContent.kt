/*
 * Renders one row of the library favorites list for a given index. invoke looks up the track, then
 * checks downloadedIds and downloadProgressMap for its id, and lays out a thumbnail, the title and
 * artist, and a trailing control. The row's click goes through PlayTrackAction with onPlay. The
 * trailing slot shows either live progress or a button wired to DownloadTrackAction with
 * onDownload. The lists and maps are fixed at construction, so a fresh instance is needed to
 * reflect new download state.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
 * Holds the list data and callbacks, and can render any index of items on demand.
 */
internal class LibraryFavoritesItemContent(
    private val items: List<Track>,
    private val downloadedIds: Set<String>,
    private val downloadProgressMap: Map<String, Int>,
    private val glassCards: Boolean,
    private val onPlay: (Track) -> Unit,
    private val onDownload: (Track) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie in 0 until items.size, or this throws IndexOutOfBoundsException.
        val track = items[index]
        val isDled = downloadedIds.contains(track.id)
        // Null means no progress entry for this id. Any entry, even 0 or 100, switches the
        // trailing slot to the progress display and hides the download button.
        val progress = downloadProgressMap[track.id]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .liquidGlassRow(glassCards)
                .iosBouncyClick(0.95f, PlayTrackAction(onPlay, track))
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            AsyncImage(
                model = track.thumbnail,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column whatever width remains after the thumbnail, gap and
            // trailing control, so long titles ellipsize instead of crowding the control out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = track.title,
                    color = spotifyWhite,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = track.artist,
                    color = spotifyGrey,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            if (progress != null) {
                // Shows the raw map value with a percent sign, e.g. 42 becomes "42%". The value is
                // not clamped.
                Text(
                    text = "${progress}%",
                    color = spotifyGreen,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(end = 4.dp)
                )
                // This overload takes no progress value, so the spinner is indeterminate and the
                // figure appears only in the text beside it.
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = spotifyGreen,
                    strokeWidth = 2.dp
                )
            } else {
                // isDled only selects the icon. The click still goes to DownloadTrackAction
                // whether or not the track is already downloaded.
                IconButton(
                    onClick = DownloadTrackAction(onDownload, track)
                ) {
                    DownloadIcon(isDled).Content()
                }
            }
        }
        // Sits outside the Row, so each item adds a 6dp gap below its row.
        Spacer(modifier = Modifier.height(6.dp))
    }
}
