package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Uses 12.sp like the other field labels; keep these sizes matched.
 */
internal object ComposableSingletonsProfileKt18 {
    @Composable
    fun invoke() {
        Text("Judul Playlist", fontSize = 12.sp)
    }
}
