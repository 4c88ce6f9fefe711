package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback taking username, password and an optional display name. A non-null third argument
 * registers instead of logging in.
 */
class LoginLauncher(
internal val scope: kotlinx.coroutines.CoroutineScope,
internal val prefs: android.content.SharedPreferences,
internal val currentUser: MutableState<User?>,
internal val activity: MainActivity,
internal val favoriteTracks: MutableState<List<Track>>,
internal val friends: MutableState<List<User>>,
internal val userDevices: MutableState<List<UserDevice>>,
internal val userPublicPlaylists: MutableState<List<CustomPlaylist>>,
internal val downloadedTracks: MutableState<List<Track>>,
internal val downloadedTrackIds: MutableState<Set<String>>
) : (String, String, String?) -> Unit {
override fun invoke(u: String, p: String, d: String?) {
// The network call runs on IO. registerOrLogin switches to Main before touching state.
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
