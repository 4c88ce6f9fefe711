/*
 * Renders the fixed "Pilih Playlist" heading as a parameterless composable on an object, so
 * callers invoke it directly instead of passing text.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object ChoosePlaylistTitle {
    @Composable
    fun invoke() {
        // A bold title whose color is set to spotifyWhite rather than inherited from its
        // container.
        Text("Pilih Playlist", color = spotifyWhite, fontWeight = FontWeight.Bold)
    }
}
