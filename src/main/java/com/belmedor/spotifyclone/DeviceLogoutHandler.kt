/*
 * Turns a device id into a background logout request for the signed-in user, followed by a reload
 * of that user's data, and does this through a plain (String) -> Unit callback. The work runs on
 * the IO dispatcher in the given scope. Results reach the UI only through the state holders passed
 * to refreshUserData, or through a toast on failure.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Logs one of the user's devices out, then reloads the user data.
 */
class DeviceLogoutHandler(
    private val scope: CoroutineScope,
    private val currentUserState: MutableState<User?>,
    private val activity: MainActivity,
    private val prefs: SharedPreferences,
    private val favoriteTracksState: MutableState<List<Track>>,
    private val friendsState: MutableState<List<User>>,
    private val userDevicesState: MutableState<List<UserDevice>>,
    private val publicPlaylistsState: MutableState<List<CustomPlaylist>>,
    private val downloadedTracksState: MutableState<List<Track>>,
    private val downloadedIdsState: MutableState<Set<String>>,
) : (String) -> Unit {
    override fun invoke(devId: String) {
        // With no signed-in user the call does nothing. The user is read once here, so the same id
        // is used for both the request and the refresh.
        val user = currentUserState.value ?: return
        scope.launch(Dispatchers.IO) {
            // Any failure in the logout or the refresh ends in a toast.
            runCatching {
                // The request body is a map with the keys user_id and device_id. If this call
                // throws, the refresh below is skipped.
                ApiClient.api.logoutDevice(mapOf("user_id" to user.id, "device_id" to devId))
                // Starts only after the logout call has returned, so the reload always follows the
                // request.
                refreshUserData(
                    scope,
                    activity,
                    prefs,
                    currentUserState,
                    favoriteTracksState,
                    friendsState,
                    userDevicesState,
                    publicPlaylistsState,
                    downloadedTracksState,
                    downloadedIdsState,
                    user
                )
            }.onFailure {
                // Toasts must be shown on the main thread, so the failure path switches off the IO
                // dispatcher first.
                withContext(Dispatchers.Main) { Toast.makeText(activity.applicationContext, "Gagal mengeluarkan perangkat", Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
