/*
 * Passes its fixed theme key to onThemeSelect, then closes the dialog with Dlg.NONE.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileThemeIos26(
    private val onThemeSelect: (String) -> Unit,
    private val dlg: MutableState<Dlg>,
) : () -> Unit {
    override fun invoke() {
        onThemeSelect("ios26")
        dlg.value = Dlg.NONE
    }
}
