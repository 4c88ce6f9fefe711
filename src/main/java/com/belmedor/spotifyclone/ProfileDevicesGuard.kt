/*
 * Adapts guard to a no-argument callback, passing the held user, dialog and text states with
 * Dlg.DEVICES.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileDevicesGuard(
    private val user: User?,
    private val dlg: MutableState<Dlg>,
    private val text: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        guard(user, dlg, text, Dlg.DEVICES)
    }
}
