/*
 * Wraps leaveJam as a no-argument function object that passes along the activity and both jam
 * states it holds.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

class JamLeaveHandler(private val activity: MainActivity, private val jamRoomState: MutableState<String?>, private val jamMembersState: MutableState<Int>) : () -> Unit {
    override fun invoke() = leaveJam(activity, jamRoomState, jamMembersState)
}
