/*
 * Renders the header of the library screen: a title row with an action for the current section,
 * three filter chips that switch the shared selectedLibrarySection state, and a placeholder
 * message when the chosen section's list is empty. The integer state is the only link between
 * these parts: the chips write it, while the action button, chip highlighting and empty message
 * all read it, so writing a new value recomposes all three. Values 0, 1 and 2 map to favorites,
 * downloads and custom playlists.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Declared on LazyItemScope so it can be called from inside a lazy list item; it emits several
 * elements with no wrapping container of its own. Both MutableState parameters are owned by the
 * caller and written here.
 */
@Composable internal fun androidx.compose.foundation.lazy.LazyItemScope.LibraryFavoritesItemBody(
    favoritTracks: List<Track>,
    downloadedTracks: List<Track>,
    customPlaylists: List<CustomPlaylist>,
    onRecoverDownloads: () -> Unit,
    selectedLibrarySection: MutableState<Int>,
    showCreatePlaylistDialog: MutableState<Boolean>,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text("Koleksi Kamu", color = SpotifyWhite, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        // Section 0 gets no action button; section 1 runs the caller's recovery callback, and
        // section 2 only raises the dialog flag, leaving the dialog itself to whatever reads that
        // state.
        if (selectedLibrarySection.value == 1) {
            TextButton(onClick = onRecoverDownloads) { Text("Pulihkan", color = SpotifyGreen, fontSize = 11.sp, fontWeight = FontWeight.SemiBold) }
        } else if (selectedLibrarySection.value == 2) {
            TextButton(onClick = { showCreatePlaylistDialog.value = true }) { Text("+ Buat Baru", color = SpotifyGreen, fontSize = 11.sp, fontWeight = FontWeight.SemiBold) }
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    // Each chip's label shows the size of its list, so three favorites give a label ending in (3);
    // a state value outside 0 to 2 leaves every chip unselected.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        FilterChip(
            selected = selectedLibrarySection.value == 0,
            onClick = { selectedLibrarySection.value = 0 },
            label = { Text("Lagu (${favoritTracks.size})", fontSize = 11.sp) },
            colors = FilterChipDefaults.filterChipColors(
                containerColor = SpotifySurface,
                labelColor = SpotifyWhite,
                selectedContainerColor = SpotifyGreen,
                selectedLabelColor = Color.Black
            ),
            border = null
        )
        // The icon tint flips to black when this chip is selected, so it matches the black label
        // on the green container.
        FilterChip(
            selected = selectedLibrarySection.value == 1,
            onClick = { selectedLibrarySection.value = 1 },
            label = { Text("Offline (${downloadedTracks.size})", fontSize = 11.sp) },
            leadingIcon = {
                Icon(
                    Icons.Filled.CloudDownload,
                    null,
                    modifier = Modifier.size(14.dp),
                    tint = if (selectedLibrarySection.value == 1) Color.Black else SpotifyGreen
                )
            },
            colors = FilterChipDefaults.filterChipColors(
                containerColor = SpotifySurface,
                labelColor = SpotifyWhite,
                selectedContainerColor = SpotifyGreen,
                selectedLabelColor = Color.Black
            ),
            border = null
        )
        FilterChip(
            selected = selectedLibrarySection.value == 2,
            onClick = { selectedLibrarySection.value = 2 },
            label = { Text("Playlist (${customPlaylists.size})", fontSize = 11.sp) },
            colors = FilterChipDefaults.filterChipColors(
                containerColor = SpotifySurface,
                labelColor = SpotifyWhite,
                selectedContainerColor = SpotifyGreen,
                selectedLabelColor = Color.Black
            ),
            border = null
        )
    }
    Spacer(modifier = Modifier.height(16.dp))

    // At most one message shows, and only when the list for the current section is empty; a
    // non-empty list or an out-of-range section renders nothing further here.
    if (selectedLibrarySection.value == 0 && favoritTracks.isEmpty()) {
        Text("Belum ada lagu disukai. Ketuk ikon hati pada player.", color = SpotifyGrey, fontSize = 13.sp)
    } else if (selectedLibrarySection.value == 1 && downloadedTracks.isEmpty()) {
        Text("Belum ada lagu offline. Buka player dan unduh untuk memutar tanpa kuota.", color = SpotifyGrey, fontSize = 13.sp)
    } else if (selectedLibrarySection.value == 2 && customPlaylists.isEmpty()) {
        Text("Belum ada playlist komunitas. Ketuk '+ Buat Baru' untuk membuat playlist pertamamu!", color = SpotifyGrey, fontSize = 13.sp)
    }
}
