package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

class LogoutAction(
internal val prefs: android.content.SharedPreferences,
internal val currentUser: MutableState<User?>,
internal val activity: MainActivity,
internal val favoriteTracks: MutableState<List<Track>>,
internal val friends: MutableState<List<User>>,
internal val jamRoom: MutableState<String?>,
internal val jamMembers: MutableState<Int>
) : () -> Unit {
override fun invoke() {
// Saving null signs out. Only favorites and friends are cleared here, then any jam is left.
saveUser(prefs, currentUser, activity, null)
favoriteTracks.value = emptyList()
friends.value = emptyList()
leaveJam(activity, jamRoom, jamMembers)
}
}
