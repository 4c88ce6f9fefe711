/*
 * Sends an empty string to onCustomBg, then sets the dialog state to Dlg.NONE.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileCustomBgReset(
    private val onCustomBg: (String) -> Unit,
    private val dlg: MutableState<Dlg>,
) : () -> Unit {
    override fun invoke() {
        onCustomBg("")
        dlg.value = Dlg.NONE
    }
}
