/*
 * Rebuilds the offline download list, then starts a reload of the user's data if someone is signed
 * in, and reports the number of stored tracks in a toast. It works as a no-argument callback, so
 * the caller supplies every state holder up front.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reloads the offline download list, refreshes the user data and reports how many tracks are stored.
 */
class OfflineRestoreAction(
    private val activity: MainActivity,
    private val downloadedTracksState: MutableState<List<Track>>,
    private val downloadedIdsState: MutableState<Set<String>>,
    private val currentUserState: MutableState<User?>,
    private val scope: CoroutineScope,
    private val prefs: SharedPreferences,
    private val favoriteTracksState: MutableState<List<Track>>,
    private val friendsState: MutableState<List<User>>,
    private val userDevicesState: MutableState<List<UserDevice>>,
    private val publicPlaylistsState: MutableState<List<CustomPlaylist>>,
) : () -> Unit {
    override fun invoke() {
        // Runs synchronously, before the toast reads downloadedTracksState.
        refreshOfflineList(activity, downloadedTracksState, downloadedIdsState)
        // Without a signed-in user only the offline list is rebuilt. The user reload is launched
        // without waiting for it, so the toast below does not wait for the reload either.
        currentUserState.value?.let { u -> scope.launch {
            refreshUserData(
                scope,
                activity,
                prefs,
                currentUserState,
                favoriteTracksState,
                friendsState,
                userDevicesState,
                publicPlaylistsState,
                downloadedTracksState,
                downloadedIdsState,
                u
            )
        } }
        // The count is read at this point, and the launched refresh may still be running.
        Toast.makeText(
            activity.applicationContext,
            "Penyimpanan offline dipulihkan (${downloadedTracksState.value.size} lagu)",
            Toast.LENGTH_SHORT
        ).show()
    }
}
