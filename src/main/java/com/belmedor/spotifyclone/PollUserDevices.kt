/*
 * Every three seconds while the scope is active, fetches the current user's devices and publishes
 * them to userDevices. If the device id saved in prefs is absent from that list, logoutDevice is
 * called on the main dispatcher. With no user set, the loop just waits and checks again.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun pollUserDevices(
    scope: CoroutineScope,
    prefs: SharedPreferences,
    currentUser: MutableState<User?>,
    userDevices: MutableState<List<UserDevice>>,
    activity: MainActivity,
    favoriteTracks: MutableState<List<Track>>,
    friends: MutableState<List<User>>
) {
    while (scope.isActive) {
        currentUser.value?.let { user ->
            try {
                // Read on each pass, so a newly saved id is seen. A null id skips the logout
                // check.
                val deviceId = prefs.getString("spotify_device_id", null)
                val devices = ApiClient.api.getUserDevices(user.id).devices
                userDevices.value = devices
                // The saved device is no longer among the user's devices
                if (deviceId != null && devices.none { d -> d.id == deviceId }) {
                    // Only the logout is moved to the main dispatcher. The device fetch runs on
                    // the caller's context.
                    withContext(Dispatchers.Main) {
                        logoutDevice(activity, prefs, currentUser, favoriteTracks, friends, userDevices)
                    }
                }
            } catch (e: Throwable) {}
        }
        // Waits even after an error or with no user.
        delay(3000)
    }
}
