/*
 * Sends a new banner URL for the signed-in user to the server off the main thread; once the call
 * succeeds it saves a copy of that user with the new banner through saveUser on the main thread,
 * otherwise it shows a short toast.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerUrlHandler(
    private val scope: CoroutineScope,
    private val currentUserState: MutableState<User?>,
    private val prefs: SharedPreferences,
    private val activity: MainActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Without a signed-in user, nothing is sent and no toast appears.
        val currentUser = currentUserState.value ?: return
        scope.launch(Dispatchers.IO) {
            runCatching {
                ApiClient.api.updateBanner(BannerPayload(currentUser.id, url))
                // Reached only if updateBanner returned without throwing. On failure the local
                // user keeps the old banner and a toast says so.
                withContext(Dispatchers.Main) {
                    // The copy is built from the user read before the request, so any fields
                    // changed in the meantime are replaced.
                    saveUser(prefs, currentUserState, activity, currentUser.copy(banner_url = url))
                }
            }.onFailure {
                withContext(Dispatchers.Main) { Toast.makeText(activity.applicationContext, "Gagal menyimpan banner", Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
