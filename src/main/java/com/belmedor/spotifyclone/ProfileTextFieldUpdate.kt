/*
 * Writes each value from the text field into the shared text state.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileTextFieldUpdate(
    private val text: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        text.value = value
    }
}
