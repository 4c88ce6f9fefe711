/*
 * Composes the header for one CustomPlaylist. The only shared state it touches is
 * activePlaylistDetail, which the back button writes. Everything else is read-only display of the
 * playlist's fields.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * Top of the playlist detail: the back arrow (clears activePlaylistDetail, closing the detail),
 * the cover, the title, the creator and the track count.
 */
@Composable
internal fun PlaylistHeaderItem(playlist: CustomPlaylist, activePlaylistDetail: MutableState<CustomPlaylist?>) {
    // The 16 dp padding wraps the whole column, so the back button, cover and texts all share the
    // same inset.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Writing null is the whole back action; whoever observes activePlaylistDetail decides
        // what shows next.
        IconButton(onClick = { activePlaylistDetail.value = null }) { BackIcon.invoke() }
        Spacer(modifier = Modifier.height(8.dp))
        // Same fallback cover as the Library playlist rows.
        AsyncImage(
            model = playlist.cover_url ?: "https://images.unsplash.com/photo-1514525253161-7a46d19cd819?w=400",
            contentDescription = null,
            modifier = Modifier.size(160.dp).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        // The 12 dp gap separates the cover from the title.
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = playlist.title, color = spotifyWhite, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        // The count is tracks.size of this object. Example: 12 tracks shows "Oleh: <creator_name>
        // • 12 lagu".
        Text(text = "Oleh: ${playlist.creator_name} • ${playlist.tracks.size} lagu", color = spotifyGrey, fontSize = 13.sp)
        // isNullOrBlank hides the line when the description is null, empty or only whitespace. The
        // check also lets description be passed on as non-null.
        if (!playlist.description.isNullOrBlank()) {
            Text(text = playlist.description, color = spotifyGreen, fontSize = 12.sp)
        }
    }
}
