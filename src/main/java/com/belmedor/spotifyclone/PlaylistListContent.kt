/*
 * Builds the lazy list for one playlist's detail view: a header, then either a track-content block
 * or an empty hint, then one clickable row per track. The state holders passed in are forwarded
 * unchanged to PlaylistItemContent and to each row's PlayTrackAction. Those collaborators
 * therefore read and write the same playback, login and jam state.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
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
 * Implements Function1 so an instance can be passed where a LazyListScope content lambda is
 * expected.
 */
class PlaylistListContent(
    private val playlist: CustomPlaylist,
    private val activePlaylistDetail: MutableState<CustomPlaylist?>,
    private val ctx: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>
) : Function1<LazyListScope, Unit> {

    /**
     * Items appear in call order, so the header stays first and the track rows always follow the
     * content or hint item.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            PlaylistHeaderItem(playlist, activePlaylistDetail)
        }
        // An empty track list shows the hint instead and adds no rows below it, because items(0)
        // adds nothing.
        if (playlist.tracks.isNotEmpty()) {
            lazyListScope.item {
                // PlaylistItemContent is constructed and then called with this item scope, and
                // gets the same state holders as each row.
                PlaylistItemContent(
                    playlist,
                    ctx,
                    currentUser,
                    showMustLoginDialog,
                    currentTrack,
                    activePlaylist,
                    isPlaying,
                    jamRoom
                )(this)
            }
        } else {
            lazyListScope.item {
                EmptyPlaylistHint.invoke(this)
            }
        }

        // One clickable row per track in the playlist
        val tracks = playlist.tracks
        // Rows use index-based keys. For example, three tracks give indices 0 to 2, read from the
        // list captured when invoke ran.
        lazyListScope.items(tracks.size) { trackIdx ->
            val track = tracks[trackIdx]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = PlayTrackAction(
                            track,
                            playlist,
                            ctx,
                            currentUser,
                            showMustLoginDialog,
                            currentTrack,
                            activePlaylist,
                            isPlaying,
                            jamRoom
                        )
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The thumbnail is cropped to a 48dp rounded square, and its null content
                // description leaves it undescribed for accessibility.
                AsyncImage(
                    model              = track.thumbnail,
                    contentDescription = null,
                    contentScale       = ContentScale.Crop,
                    modifier           = Modifier.size(48.dp).clip(RoundedCornerShape(6.dp))
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text column the width left after the image and spacer, so
                // long titles and artists ellipsize instead of widening the row.
                Column(
                    modifier            = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text       = track.title,
                        color      = spotifyWhite,
                        fontSize   = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines   = 1,
                        overflow   = TextOverflow.Ellipsis
                    )
                    Text(
                        text     = track.artist,
                        color    = spotifyGrey,
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
