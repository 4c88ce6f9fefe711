/*
 * Loads trending songs, Indonesia-category songs and public playlists in that order. Each request
 * runs on the IO dispatcher, and its result is written to its state holder on the caller's
 * context. Afterwards, if a user is set, their data is reloaded through refreshUserData, even when
 * the fetches failed.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHomeContent(
    trendingTracks: MutableState<List<Track>>,
    indoTracks: MutableState<List<Track>>,
    publicPlaylists: MutableState<List<CustomPlaylist>>,
    currentUser: MutableState<User?>,
    scope: CoroutineScope,
    activity: MainActivity,
    prefs: SharedPreferences,
    favoriteTracks: MutableState<List<Track>>,
    friends: MutableState<List<User>>,
    userDevices: MutableState<List<UserDevice>>,
    downloadedTracks: MutableState<List<Track>>,
    downloadedIds: MutableState<Set<String>>
) {
    // The three requests run in sequence, so one failure skips the rest. Lists already set keep
    // their new values, and unreached ones keep their old values.
    try {
        val trendingRes = withContext(Dispatchers.IO) { ApiClient.api.getCategorySongs("trending") }
        trendingTracks.value = trendingRes.results
        
        val indoRes = withContext(Dispatchers.IO) { ApiClient.api.getCategorySongs("indonesia") }
        indoTracks.value = indoRes.results
        
        val playlistRes = withContext(Dispatchers.IO) { ApiClient.api.getPublicPlaylists() }
        publicPlaylists.value = playlistRes.playlists
    } catch (e: Throwable) {
        // Failures are ignored; a cancellation still ends the load here.
        if (e is CancellationException) throw e
    }

    // Checked after the fetches, so a user set while they ran is still refreshed. With no user,
    // nothing more happens.
    currentUser.value?.let { user ->
        refreshUserData(
            scope, activity, prefs, currentUser, favoriteTracks, 
            friends, userDevices, publicPlaylists, downloadedTracks, 
            downloadedIds, user
        )
    }
}
