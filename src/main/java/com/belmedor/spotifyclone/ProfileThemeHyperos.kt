/*
 * Passes its fixed theme key to onThemeSelect, then closes the dialog by setting Dlg.NONE.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileThemeHyperos(
    private val onThemeSelect: (String) -> Unit,
    private val dlg: MutableState<Dlg>,
) : () -> Unit {
    override fun invoke() {
        onThemeSelect("hyperos3")
        dlg.value = Dlg.NONE
    }
}
