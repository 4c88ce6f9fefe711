/*
 * Saves a successful AuthResponse, writing the user to prefs and state first, then passes that
 * same user to refreshUserData along with the favorites, friends, devices, playlists and download
 * states.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/**
 * Both steps take response.user, so the refresh is handed the user just returned rather than
 * whatever currentUser held before.
 */
suspend fun saveUserAndRefresh(
response: AuthResponse,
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
// 1. Pertama simpan data dasar
saveUser(prefs, currentUser, activity, response.user)


// 2. Kirim data ke refreshUserData
refreshUserData(scope,
    activity,
    prefs,
    currentUser,
    favoriteTracks,
    friends,
    userDevices,
    userPublicPlaylists,
    downloadedTracks,
    downloadedTrackIds,
    response.user
)
}
