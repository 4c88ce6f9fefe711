/*
 * Creates a playlist for the signed-in user, as a callback taking a title and a description. With
 * no user it only raises the login dialog. Otherwise it posts the new playlist and refetches the
 * public playlist list on the IO dispatcher, then hands that list to PlaylistCreatedNotice on the
 * main thread. A failure in either call shows a short toast instead.
 */
package com.belmedor.spotifyclone

import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePlaylistHandler(
    private val scope: CoroutineScope,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val activity: MainActivity,
    private val publicPlaylists: MutableState<List<CustomPlaylist>>,
) : (String, String) -> Unit {
    override fun invoke(title: String, desc: String) {
        // Reading the state once into a local gives the coroutine a non-null snapshot, so a later
        // sign-out does not change the payload.
        val currentUser = this.currentUser.value ?: run {
            this.showMustLoginDialog.value = true
            return
        }
        this.scope.launch(Dispatchers.IO) {
            // Errors from the API calls end in a toast
            runCatching {
                ApiClient.api.createPlaylist(
                    CreatePlaylistPayload(
                        currentUser.id,
                        currentUser.display_name,
                        title,
                        desc
                    )
                )
                // Runs only after createPlaylist returns, since a throw there jumps straight to
                // onFailure.
                val playlists = ApiClient.api.getPublicPlaylists().playlists

                // Compose state is written on the main thread, with the "created" toast.
                withContext(Dispatchers.Main) {
                    PlaylistCreatedNotice(playlists, activity, this@CreatePlaylistHandler.publicPlaylists)()
                }
            }.onFailure {
                withContext(Dispatchers.Main) { Toast.makeText(activity.applicationContext, "Gagal membuat playlist", Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
