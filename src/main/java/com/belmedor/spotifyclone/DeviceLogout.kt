/*
 * Resets this device after a remote sign-out: it shows a long toast, saves a null user, empties
 * the favorites, friends and devices lists, and then closes the session socket.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState

// Clears the local session after this device was removed from the account
suspend fun logoutDevice(
    activity: MainActivity,
    prefs: SharedPreferences,
    currentUserState: MutableState<User?>,
    favoriteTracksState: MutableState<List<Track>>,
    friendsState: MutableState<List<User>>,
    userDevicesState: MutableState<List<UserDevice>>
): Boolean? {
    Toast.makeText(
        activity.applicationContext,
        "Perangkat kamu telah dikeluarkan dari akun!",
        Toast.LENGTH_LONG
    ).show()
    saveUser(prefs, currentUserState, activity, null)
    favoriteTracksState.value = emptyList()
    friendsState.value = emptyList()
    userDevicesState.value = emptyList()
    // The result is null when no socket is open and otherwise is the socket's own close result;
    // 1000 is the WebSocket normal-closure code.
    return activity.sessionSocket?.close(1000, null)
}
