package com.belmedor.spotifyclone

import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addFriendAndRefresh(
user: User,
target: String,
scope: kotlinx.coroutines.CoroutineScope,
activity: MainActivity,
prefs: android.content.SharedPreferences,
currentUser: MutableState<User?>,
favoriteTracks: MutableState<List<Track>>,
friends: MutableState<List<User>>,
userDevices: MutableState<List<UserDevice>>,
userPublicPlaylists: MutableState<List<CustomPlaylist>>,
downloadedTracks: MutableState<List<Track>>,
downloadedTrackIds: MutableState<Set<String>>
) {
// Any failure ends in a toast. The refresh runs only if addFriend returned without throwing. There is
// no dispatcher switch here, so the caller chooses the thread.
runCatching {
    ApiClient.api.addFriend(
        AddFriendPayload(
            user.id,
            target
        )
    )
    refreshUserData(
        scope,
        activity,
        prefs,
        currentUser,
        favoriteTracks,
        friends,
        userDevices,
        userPublicPlaylists,
        downloadedTracks,
        downloadedTrackIds,
        user
    )
}.onFailure {
    withContext(Dispatchers.Main) { Toast.makeText(activity.applicationContext, "Gagal menambah teman", Toast.LENGTH_SHORT).show() }
}
}
