/*
 * When invoked, writes its track into a nullable dialog state. A non-null value tells the dialog
 * which track to add.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

private class ShowAddToPlaylistAction(
    private val track: Track,
    private val showAddToPlaylistDialogState: MutableState<Track?>
) : () -> Unit {
    /**
     * Opens the add-to-playlist dialog for this track.
     */
    override fun invoke() {
        showAddToPlaylistDialogState.value = track
    }
}
