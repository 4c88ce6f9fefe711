/*
 * Lists the public playlists inside the add-to-playlist dialog. Each row's content comes from
 * PlaylistItemAddTrackContent, which is given the track, the list, the coroutine scope and the
 * dialog state.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the "Pilih Playlist" dialog: one row per public playlist; a tap adds track to it.
 */
@Composable
fun AddToPlaylistContent(
    track: Track,
    publicPlaylists: MutableState<List<CustomPlaylist>>,
    scope: CoroutineScope,
    activity: MainActivity,
    showAddToPlaylistDialog: MutableState<Track?>
) {
    val playlists = publicPlaylists.value
    // heightIn caps the list at 320.dp. When there are more rows than fit, the column scrolls
    // inside the dialog instead of growing it.
    LazyColumn(modifier = Modifier.heightIn(max = 320.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(playlists.size, key = LibraryFavoritesKey2(CustomPlaylist::id, playlists), contentType = LibraryFavoritesContentType2(LibraryFavoritesNoKey, playlists)) { index ->
            PlaylistItemAddTrackContent(playlists, scope, track, activity, publicPlaylists, showAddToPlaylistDialog)(this, index)
        }
    }
}
