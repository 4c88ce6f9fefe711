/*
 * Publishes a batch of fetched user data into UI state by assigning four ready-made lists to their
 * matching MutableState holders, so readers of those states see the new values.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ApplyUserDataUpdate(
    private val favoriteList: List<Track>,
    private val friendList: List<User>,
    private val deviceList: List<UserDevice>,
    private val playlistList: List<CustomPlaylist>,
    private val favoriteTracks: MutableState<List<Track>>,
    private val friends: MutableState<List<User>>,
    private val userDevices: MutableState<List<UserDevice>>,
    private val publicPlaylists: MutableState<List<CustomPlaylist>>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and each list is assigned by reference rather than copied.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        favoriteTracks.value = favoriteList
        friends.value = friendList
        userDevices.value = deviceList
        publicPlaylists.value = playlistList
    }
}
