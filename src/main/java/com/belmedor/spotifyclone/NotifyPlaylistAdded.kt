/*
 * Runs after a track is added to a playlist: publishes the new list of playlists, shows a short
 * toast naming the playlist, then closes the dialog.
 */
package com.belmedor.spotifyclone

import android.widget.Toast
import androidx.compose.runtime.MutableState

fun notifyPlaylistAdded(
    updatedList: List<CustomPlaylist>,
    ctx: MainActivity,
    pl: CustomPlaylist,
    publicPlaylists: MutableState<List<CustomPlaylist>>,
    showAddToPlaylistDialog: MutableState<Track?>
) {
    publicPlaylists.value = updatedList
    Toast.makeText(
        ctx.applicationContext,
        "Ditambahkan ke ${pl.title}!",
        Toast.LENGTH_SHORT
    ).show()
    showAddToPlaylistDialog.value = null
}
