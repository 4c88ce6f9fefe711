/*
 * Turns an add-friend request into background work. Invoking the handler with a friend id or
 * username launches addFriendAndRefresh on Dispatchers.IO in the supplied scope, passing every
 * state holder that call refreshes. Because the class is itself a (String) -> Unit, an instance
 * can be handed to UI code as a callback and invoked any number of times.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback taking a target (friend id or username); on each call it adds that friend through
 * addFriendAndRefresh, which then reloads the list states.
 */
class AddFriendHandler(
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
        // The user is read before the launch, so the request is made for whoever was signed in at
        // tap time, even if currentUserState changes meanwhile. Two quick taps start two
        // independent coroutines.
        scope.launch(Dispatchers.IO) {
            // addFriendAndRefresh shows any failure as a toast and does not throw.
            addFriendAndRefresh(currentUser, target, scope, activity, prefs, currentUserState, favoriteTracksState, friendsState, userDevicesState, publicPlaylistsState, downloadedTracksState, downloadedIdsState)
        }
    }
}
