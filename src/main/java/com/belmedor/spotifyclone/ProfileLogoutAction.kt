/*
 * Opens Dlg.AUTH when user is null; otherwise calls onLogout and leaves the dialog state
 * unchanged.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileLogoutAction(
    private val user: User?,
    private val onLogout: () -> Unit,
    private val dlg: MutableState<Dlg>,
) : () -> Unit {
    override fun invoke() {
        if (user == null) {
            dlg.value = Dlg.AUTH
        } else {
            onLogout()
        }
    }
}
