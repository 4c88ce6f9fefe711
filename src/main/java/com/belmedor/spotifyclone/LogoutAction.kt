/*
 * Signs out: saveUser with null clears the current user, the favorites and friends lists are
 * emptied, and then the jam room is left.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

class LogoutAction(
private val prefs: android.content.SharedPreferences,
private val currentUser: MutableState<User?>,
private val activity: MainActivity,
private val favoriteTracks: MutableState<List<Track>>,
private val friends: MutableState<List<User>>,
private val jamRoom: MutableState<String?>,
private val jamMembers: MutableState<Int>
) : () -> Unit {
override fun invoke() {
saveUser(prefs, currentUser, activity, null)
favoriteTracks.value = emptyList()
friends.value = emptyList()
leaveJam(activity, jamRoom, jamMembers)
}
}
