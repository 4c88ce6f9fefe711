/*
 * Flips the register flag, which ProfileRegisterLabel reads to choose its text.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileToggleRegister(
    private val register: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        register.value = !register.value
    }
}
