/*
 * Signs in against the API, registering when a display name is supplied and logging in otherwise.
 * On success it saves the user and refreshes their data on the main thread. Login also sends a
 * per-install device id kept in SharedPreferences and a name built from the manufacturer and
 * model.
 */
package com.belmedor.spotifyclone

import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun registerOrLogin(
disp: String?,
u: String,
p: String,
prefs: android.content.SharedPreferences,
currentUser: MutableState<User?>,
activity: MainActivity,
scope: kotlinx.coroutines.CoroutineScope,
favoriteTracks: MutableState<List<Track>>,
friends: MutableState<List<User>>,
userDevices: MutableState<List<UserDevice>>,
userPublicPlaylists: MutableState<List<CustomPlaylist>>,
downloadedTracks: MutableState<List<Track>>,
downloadedTrackIds: MutableState<Set<String>>
) {
// Any exception from either call becomes null. A null result skips saving and refreshing, so
// current state stays unchanged, and a toast tells the user it failed.
val r = runCatching {
    // A non-null display name is the only thing that picks register over login, and register sends
    // no device fields.
    if (disp != null) ApiClient.api.register(
        mapOf(
            "username" to u,
            "password" to p,
            "display_name" to disp
        )
    ) else {
        // Sistem Pembuatan Identitas Perangkat Unik (Spotify Device ID)
        val deviceId = prefs.getString("spotify_device_id", null) ?: run {
            // This is made once and reused afterwards; for example, a UUID starting 3f2a9c1b-7d...
            // gives AND-3F2A9C1B-7, because the first ten characters include its first hyphen.
            val newId = "AND-" + UUID.randomUUID().toString().take(10).uppercase()
            prefs.edit().putString("spotify_device_id", newId).apply()
            newId
        }

        // Ambil nama merek/tipe HP secara otomatis
        val autoDeviceName = "Android (${Build.MANUFACTURER} ${Build.MODEL})"

        ApiClient.api.login(
            mapOf(
                "username" to u,
                "password" to p,
                "device_id" to deviceId,
                "device_name" to autoDeviceName,
                "device_type" to "android"
            )
        )
    }
}.getOrNull()


if (r != null) {
    // State writes start on Main because callers such as LoginLauncher run this function on IO.
    withContext(Dispatchers.Main) {
        saveUserAndRefresh(
            r,
            prefs,
            currentUser,
            activity,
            scope,
            favoriteTracks,
            friends,
            userDevices,
            userPublicPlaylists,
            downloadedTracks,
            downloadedTrackIds
        )
    }
} else withContext(Dispatchers.Main) {
    Toast.makeText(activity.applicationContext, if (disp != null) "Gagal mendaftar" else "Gagal masuk", Toast.LENGTH_SHORT).show()
}
}
