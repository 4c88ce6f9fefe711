/*
 * Draws one playlist row inside a lazy list item scope. It reads the playlist at the given index
 * from the list captured at construction. The row shows a cropped cover, a bold title, a line with
 * the creator and track count, and an optional description. Tapping the row passes that playlist
 * to onSelectPlaylist through the bouncy click modifier, and glassCards is simply forwarded to
 * liquidGlassRow for styling.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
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

internal class LibraryFavoritesItem(
    private val items: List<CustomPlaylist>,
    private val glassCards: Boolean,
    private val onSelectPlaylist: (CustomPlaylist) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must be within items, because an out-of-range position throws from the list
        // access.
        val playlist = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .liquidGlassRow(glassCards)
                .iosBouncyClick(0.95f, SelectPlaylistAction(onSelectPlaylist, playlist))
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fallback cover when the playlist has none
            AsyncImage(
                model = playlist.cover_url ?: "https://images.unsplash.com/photo-1514525253161-7a46d19cd819?w=400", contentDescription = null, modifier = Modifier
                    .size(54.dp)
                    .clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(12.dp))

            // Weight 1f gives the text column the width left after the 54dp cover and the 12dp
            // gap, so long text ellipsizes instead of widening the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = playlist.title, color = spotifyWhite, fontWeight = FontWeight.Bold, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(text = "Oleh: ${playlist.creator_name} • ${playlist.track_count} lagu", color = spotifyGrey, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // A null, empty or whitespace-only description skips the third line, leaving two
                // lines of text; the check also lets description be passed as a non-null String.
                if (!playlist.description.isNullOrBlank()) {
                    Text(text = playlist.description, color = spotifyGreen, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
        // This spacer sits outside the Row, so each item ends with an 8dp gap below its row.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
