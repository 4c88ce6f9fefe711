package com.belmedor.spotifyclone

import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Publishes the updated playlist list and confirms that the playlist was created.
 */
class PlaylistCreatedNotice(
    private val pls: List<CustomPlaylist>,
    private val activity: MainActivity,
    private val publicPlaylistsState: MutableState<List<CustomPlaylist>>,
) {
    /**
     * Writes Compose state and shows a Toast, so call it from the main thread.
     */
    suspend operator fun invoke() {
        publicPlaylistsState.value = pls
        Toast.makeText(activity.applicationContext, "Playlist berhasil dibuat!", Toast.LENGTH_SHORT)
            .show()
    }
}
