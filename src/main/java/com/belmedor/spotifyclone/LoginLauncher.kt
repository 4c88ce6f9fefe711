/*
 * Turns the form's (username, password, display name) callback into a coroutine launch. Each call
 * starts registerOrLogin in the held scope and hands it the shared Compose states for a successful
 * sign-in to fill.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginLauncher(
private val scope: kotlinx.coroutines.CoroutineScope,
private val prefs: android.content.SharedPreferences,
private val currentUser: MutableState<User?>,
private val activity: MainActivity,
private val favoriteTracks: MutableState<List<Track>>,
private val friends: MutableState<List<User>>,
private val userDevices: MutableState<List<UserDevice>>,
private val userPublicPlaylists: MutableState<List<CustomPlaylist>>,
private val downloadedTracks: MutableState<List<Track>>,
private val downloadedTrackIds: MutableState<Set<String>>
) : (String, String, String?) -> Unit {
override fun invoke(u: String, p: String, d: String?) {
// The network call and prefs work run on IO, and registerOrLogin moves itself to Main for UI
// writes.
scope.launch(Dispatchers.IO) {
registerOrLogin(
d,
u,
p,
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
}
}
