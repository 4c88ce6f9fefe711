/*
 * Shows the Library tab as one lazy column: a header item, then the rows of the selected section,
 * with a create-playlist dialog drawn over it on request. All data arrives as plain values and
 * callbacks, so the caller owns the lists. This screen owns only two pieces of UI state, the
 * selected section and the dialog flag, and it shares both with the header item.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The Library tab: header and section chips, then the favourites, the offline tracks or the
 * public playlists, and the create-playlist dialog opened by "+ Buat Baru".
 */
@Composable
fun LibraryFavoritesScreen(
    favoriteTracks: List<Track>,
    downloadedTracks: List<Track>,
    downloadedIds: Set<String>,
    downloadProgressMap: Map<String, Int>,
    glassCards: Boolean,
    onTrackClick: (Track) -> Unit,
    onDownloadClick: (Track) -> Unit,
    onRecoverDownloads: () -> Unit,
    publicPlaylists: List<CustomPlaylist>,
    onCreatePlaylist: (String, String) -> Unit,
    onPlaylistClick: (CustomPlaylist) -> Unit
) {
    // A value of 0 shows favoriteTracks, 1 shows downloadedTracks and 2 shows publicPlaylists; any
    // other value leaves only the header. It is held with remember, not rememberSaveable, so it
    // returns to 0 when the screen leaves composition or the activity is recreated.
    val selectedLibrarySection = remember { mutableStateOf(0) }
    val showCreatePlaylistDialog = remember { mutableStateOf(false) }
    // The 120.dp bottom padding, against 16.dp on the other sides, leaves that much scrollable
    // space after the last row.
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 120.dp)) {
        item {
            LibraryFavoritesItemBody(favoriteTracks, downloadedTracks, publicPlaylists, onRecoverDownloads, selectedLibrarySection, showCreatePlaylistDialog)
        }
        when (selectedLibrarySection.value) {
            // Favourites and offline tracks share LibraryFavoritesItemContent and differ only in
            // the list passed in, so both show download state from the same downloadedIds and
            // downloadProgressMap. No key is given, so rows are tracked by index.
            0 -> items(favoriteTracks.size, contentType = ItemContentTypeLambda(NullContentType, favoriteTracks), itemContent = { LibraryFavoritesItemContent(favoriteTracks, downloadedIds, downloadProgressMap, glassCards, onTrackClick, onDownloadClick)(this, it) })
            1 -> items(downloadedTracks.size, contentType = ItemContentTypeOf(NoContentType, downloadedTracks), itemContent = { LibraryFavoritesItemContent(downloadedTracks, downloadedIds, downloadProgressMap, glassCards, onTrackClick, onDownloadClick)(this, it) })
            // Playlists use their own item type, drawn by LibraryFavoritesItem's Content for each
            // index.
            2 -> items(publicPlaylists.size, contentType = LibraryFavoritesContentType(LibraryFavoritesNoKey, publicPlaylists)) { index ->
                with(LibraryFavoritesItem(publicPlaylists, glassCards, onPlaylistClick)) { Content(index) }
            }
        }
    }

    if (showCreatePlaylistDialog.value) {
        // These remember calls sit inside the if, so the typed title and description are dropped
        // when the dialog closes and the next opening starts with empty fields.
        val title = remember { mutableStateOf("") }
        val description = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showCreatePlaylistDialog.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        if (title.value.isNotBlank()) {
                            // A blank title such as "   " makes the button do nothing and keeps
                            // the dialog open. The title is passed untrimmed, and the description
                            // may be empty.
                            onCreatePlaylist(title.value, description.value)
                            showCreatePlaylistDialog.value = false
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = spotifyGreen),
                    content = ProfileComposables.createButtonLabel
                )
            },
            dismissButton = { TextButton(onClick = { showCreatePlaylistDialog.value = false }, content = ProfileComposables.createCancelLabel) },
            title = ProfileComposables.createPlaylistTitle,
            text = {
                Column {
                    // Only the title field is singleLine. The description field wraps onto more
                    // lines as text is entered.
                    OutlinedTextField(value = title.value, onValueChange = { title.value = it }, label = ProfileComposables.playlistTitleLabel, singleLine = true, modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedTextField(value = description.value, onValueChange = { description.value = it }, label = ProfileComposables.descriptionLabel, modifier = Modifier.fillMaxWidth())
                }
            },
            shape = RoundedCornerShape(20.dp),
            containerColor = Color(0xFF1E1E1E)
        )
    }
}
