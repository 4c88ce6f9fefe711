/*
 * Renders a cancel button that closes the add-to-playlist dialog by clearing the shared track it
 * is showing for.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun AddToPlaylistCancelButton(showAddToPlaylistDialog: MutableState<Track?>) {
    TextButton(onClick = remember { { showAddToPlaylistDialog.value = null } }) {
        Text("Batal")
    }
}
