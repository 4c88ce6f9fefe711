/*
 * Adapts guard to a no-argument callback, passing the held user, dialog and text states with
 * Dlg.FRIEND.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileFriendGuard(
    private val user: User?,
    private val dlg: MutableState<Dlg>,
    private val text: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        guard(user, dlg, text, Dlg.FRIEND)
    }
}
