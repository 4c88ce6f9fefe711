/*
 * Sets the shared dialog state to Dlg.THEME, which the theme callbacks reset.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileThemeOpen(
    private val dlg: MutableState<Dlg>,
) : () -> Unit {
    override fun invoke() {
        dlg.value = Dlg.THEME
    }
}
