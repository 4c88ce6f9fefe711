package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

private class ShowAddToPlaylistAction(
    private val track: Track,
    private val showAddToPlaylistDialogState: MutableState<Track?>
) : () -> Unit {
    /**
     * Passes this track and the dialog state holder to showAddToPlaylist.
     */
    override fun invoke() {
        showAddToPlaylist(showAddToPlaylistDialogState, track)
    }
}
