/*
 * Refreshes a user's server-side data and merges it into Compose state. The five requests run one
 * after another through ApiClient.api, and their results are passed, with the state holders, into
 * ApplyUserDataUpdate on Dispatchers.Main. Offline tracks listed by the server are then added to a
 * copy of downloadedTracks when their local file exists, and UpdateDownloadedState is applied only
 * if at least one was added.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the user's favorites, friends, devices, offline tracks and the public playlists.
 * Any failure is swallowed.
 */
suspend fun refreshUserData(
        scope: CoroutineScope,
        activity: MainActivity,
        prefs: SharedPreferences,
        currentUser: MutableState<User?>,
        favoriteTracks: MutableState<List<Track>>,
        friends: MutableState<List<User>>,
        userDevices: MutableState<List<UserDevice>>,
        publicPlaylists: MutableState<List<CustomPlaylist>>,
        downloadedTracks: MutableState<List<Track>>,
        downloadedIds: MutableState<Set<String>>,
        user: User
) {
    // All five fetches finish before any state changes, so a failure in any of them leaves every
    // state holder as it was.
    try {
        val userId = user.id
        val favRes = ApiClient.api.getFavorites(userId)
        val friendRes = ApiClient.api.getFriends(userId)
        val devices = ApiClient.api.getUserDevices(userId).devices
        val offlineTracks = ApiClient.api.getOfflineTracks(userId).offline_tracks
        val playlistsRes = ApiClient.api.getPublicPlaylists()
        withContext(Dispatchers.Main, ApplyUserDataUpdate(
                    favRes.favorites,
                    friendRes.friends,
                    devices,
                    playlistsRes.playlists,
                    favoriteTracks,
                    friends,
                    userDevices,
                    publicPlaylists
            ))
        // Add server-listed offline tracks whose files already exist locally
        val offDir = activity.getOfflineDir()
        // Edits a copy, so the state is replaced at most once, after the loop.
        val currentTracks = downloadedTracks.value.toMutableList()
        var changed = false
        for (ot in offlineTracks) {
            val file = File(offDir, "${ot.id}.mp3")
            // Missing or zero-byte files are skipped, so an empty file with the track's id does
            // not count as downloaded.
            if (file.exists() && file.length() > 0) {
                // Checks the growing copy, so a track id listed twice by the server is added only
                // once.
                if (currentTracks.none { it.id == ot.id }) {
                    currentTracks.add(ot)
                    changed = true
                }
            }
        }
        // Leaves the downloaded state alone when nothing was added.
        if (changed) {
            withContext(Dispatchers.Main, UpdateDownloadedState(
                        currentTracks,
                        downloadedTracks,
                        downloadedIds,
                        activity
                ))
        }
    } catch (ignored: Throwable) {}
}
