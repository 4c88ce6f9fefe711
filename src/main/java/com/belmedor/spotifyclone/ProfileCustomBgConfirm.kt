/*
 * Confirms a custom background by handing over the trimmed text only when it isn't blank; the
 * dialog is closed either way.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileCustomBgConfirm(
    private val onCustomBg: (String) -> Unit,
    private val text: MutableState<String>,
    private val dlg: MutableState<Dlg>,
) : () -> Unit {
    override fun invoke() {
        if (text.value.isNotBlank()) {
            onCustomBg(text.value.trim())
        }
        dlg.value = Dlg.NONE
    }
}
