/*
 * Callback bound to one color c; invoking it makes c the current paintColor value.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class ProfilePaintColorPick(
    private val c: Color,
    private val paintColor: MutableState<Color>,
) : () -> Unit {
    override fun invoke() {
        paintColor.value = c
    }
}
