/*
 * Callback that writes each new value into the shared text state.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileDialogTextUpdate(
    private val text: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        text.value = value
    }
}
