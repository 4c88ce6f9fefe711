package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * 12.sp matches the other field labels; change them together for consistency.
 */
internal object ComposableSingletonsProfileKt13 {
    @Composable
    fun invoke() {
        Text("Nama Tampilan", fontSize = 12.sp)
    }
}
