/*
 * Callback that stores each new value into the shared pass state.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfilePassUpdate(
    private val pass: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        pass.value = value
    }
}
