package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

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
// Any failure is swallowed. The refresh runs only if addFriend returned without throwing. There is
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
}
}
