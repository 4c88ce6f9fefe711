/*
 * Closes any open dialog by setting the shared state to Dlg.NONE.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileDismissDialog(
    private val dlg: MutableState<Dlg>,
) : () -> Unit {
    override fun invoke() {
        dlg.value = Dlg.NONE
    }
}
