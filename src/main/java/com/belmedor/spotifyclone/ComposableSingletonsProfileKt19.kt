package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Same 12.sp label size as the other field labels in this group.
 */
internal object ComposableSingletonsProfileKt19 {
    @Composable
    fun invoke() {
        Text("Deskripsi (Opsional)", fontSize = 12.sp)
    }
}
