package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callback taking a target string; on each call it re-saves the signed-in user through saveUser.
 * The target argument and the list states are not read here.
 */
class TargetSelectionHandler(
    private val scope: CoroutineScope,
    private val currentUserState: MutableState<User?>,
    private val activity: MainActivity,
    private val prefs: SharedPreferences,
    private val favoriteTracksState: MutableState<List<Track>>,
    private val friendsState: MutableState<List<User>>,
    private val userDevicesState: MutableState<List<UserDevice>>,
    private val publicPlaylistsState: MutableState<List<CustomPlaylist>>,
    private val downloadedTracksState: MutableState<List<Track>>,
    private val downloadedIdsState: MutableState<Set<String>>
) : (String) -> Unit {
    override fun invoke(target: String) {
        // With no signed-in user nothing is launched.
        val currentUser = currentUserState.value ?: return
        scope.launch(Dispatchers.IO) {
            // runCatching swallows any failure, so the caller gets no error.
            runCatching {
                withContext(Dispatchers.Main) {
                    // saveUser runs on the main thread because it is handed the Compose state and
                    // the activity.
                    saveUser(prefs, currentUserState, activity, currentUser)
                }
            }
        }
    }
}
