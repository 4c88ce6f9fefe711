/*
 * Composable link text whose wording follows the register flag, drawn in spotifyGreen at 12sp and
 * semibold weight.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class ProfileRegisterLabel(
    private val register: MutableState<Boolean>,
) {
    @Composable
    fun invoke(scope: RowScope) {
        // Reads register.value during composition, so when ProfileToggleRegister flips the flag
        // the text switches between the two strings.
        Text(
            if (register.value) "Sudah punya akun? Masuk" else "Belum punya akun? Daftar gratis",
            color = spotifyGreen,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
