/*
 * Loads a selected playlist's detail. It fetches the detail by the playlist's id on the IO
 * dispatcher, then stores the returned playlist in activePlaylistDetail on the main thread.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaylistSelectHandler(
    private val scope: CoroutineScope,
    private val activePlaylistDetail: MutableState<CustomPlaylist?>,
) : (CustomPlaylist) -> Unit {
    override fun invoke(playlist: CustomPlaylist) {
        this.scope.launch(Dispatchers.IO) {
            // Errors from the API call are swallowed
            runCatching {
                val result = ApiClient.api.getPlaylistDetail(playlist.id)
                withContext(Dispatchers.Main) {
                    // On failure this assignment is skipped and the state keeps its previous
                    // value, so the screen shows whatever detail was active before.
                    this@PlaylistSelectHandler.activePlaylistDetail.value = result.playlist
                }
            }
        }
    }
}
