/*
 * Builds two Compose rows for playlists. PlaylistItemContent draws a round, green play-all button.
 * Its click wraps a TrackListClickHandler in PlayAllTracks, with the playlist's tracks and the
 * caller's state holders for user, login dialog, track, queue, playback and jam room.
 * PlaylistItemAddTrackContent draws one clickable card for the playlist at a given index. A click
 * posts the target track to that playlist on the IO dispatcher, reloads the public playlists, and
 * then calls notifyPlaylistAdded on the Main dispatcher.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one playlist plus MutableState holders owned by the caller. They are shared objects, so
 * any write made through them is seen wherever else they are read.
 */
class PlaylistItemContent(
    private val playlist: CustomPlaylist,
    private val activity: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>
) {
    /**
     * Lays out a full-width row with 16dp side padding and 8dp vertical padding. Arrangement.End
     * pushes its only child, the button, to the end edge.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // A new play-all click is built on every recomposition: the playlist's first track plays
            // with the whole playlist as the queue.
            Button(
                onClick = PlayAllTracks(
                    TrackListClickHandler(
                        activity,
                        currentUser,
                        showMustLoginDialog,
                        currentTrack,
                        activePlaylist,
                        isPlaying,
                        jamRoom
                    ),
                    playlist.tracks
                ),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = spotifyGreen)
            ) { PlayAllButtonContent.invoke(this) }
        }
    }
}

/**
 * Work started by a click runs in the given coroutineScope, so it lasts as long as that scope
 * rather than the click callback.
 */
class PlaylistItemAddTrackContent(
    private val items: List<CustomPlaylist>,
    private val coroutineScope: CoroutineScope,
    private val targetTrack: Track,
    private val activity: MainActivity,
    private val publicPlaylists: MutableState<List<CustomPlaylist>>,
    private val showAddToPlaylistDialog: MutableState<Track?>
) {
    /**
     * Renders the card for items[index]. Index must lie in 0 until items.size, or the list lookup
     * throws before anything is drawn.
     */
    @Composable
    operator fun invoke(itemScale: LazyItemScope, index: Int) {
        val playlist = this.items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(spotifyCardBg)
                .clickable {
                    // Each click launches its own coroutine, so repeated clicks send the add
                    // request once per click.
                    coroutineScope.launch(Dispatchers.IO) {
                        // If either request or the Main-thread call throws, runCatching captures
                        // it and the result is discarded, so no later step of that click runs.
                        runCatching {
                            // Sends the playlist id with the track's id, title, artist and
                            // thumbnail. The reload below starts only after this call returns.
                            ApiClient.api.addTrackToPlaylist(
                                AddTrackToPlaylistPayload(
                                    playlist_id = playlist.id,
                                    track_id = targetTrack.id,
                                    title = targetTrack.title,
                                    artist = targetTrack.artist,
                                    thumbnail = targetTrack.thumbnail
                                )
                            )

                            // Because this fetch follows the add, the list it returns is requested
                            // after the server has received the new track.
                            val playlistsResponse = ApiClient.api.getPublicPlaylists()

                            // Switches to Main before handing the result and the MutableState
                            // holders to notifyPlaylistAdded.
                            withContext(Dispatchers.Main) {
                                notifyPlaylistAdded(
                                    playlistsResponse.playlists,
                                    activity,
                                    playlist,
                                    publicPlaylists,
                                    showAddToPlaylistDialog
                                )
                            }
                        }
                    }
                }
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses a fixed image URL when cover_url is null, and crops the image to a 36dp square
            // with 4dp corners.
            AsyncImage(
                model = playlist.cover_url ?: "https://images.unsplash.com/photo-1514525253161-7a46d19cd819?w=400",
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.width(10.dp))

            // weight(1f) gives the text column all the width left after the image and spacer, so
            // long text ellipsizes instead of widening the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = playlist.title,
                    color = spotifyWhite,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Shows track_count and creator_name on one line of fixed wording, cut with an
                // ellipsis like the title.
                Text(
                    text = "${playlist.track_count} lagu • oleh ${playlist.creator_name}",
                    color = spotifyGrey,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
