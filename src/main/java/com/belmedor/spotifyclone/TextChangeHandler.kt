/*
 * Returns a callback that writes each new value into the given text state.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal fun textChangeHandler(
    text: MutableState<String>,
): (String) -> Unit = { value ->
    text.value = value
}
