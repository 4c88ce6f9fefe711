/*
 * Click handler object that closes the add-to-playlist dialog by setting its shared track state to
 * null.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

class DismissAddToPlaylistDialog(private val showAddToPlaylistDialog: MutableState<Track?>) : Function0<Unit> {
    override fun invoke(): Unit {
        showAddToPlaylistDialog.value = null
        return
    }
}
