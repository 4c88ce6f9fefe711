package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Field label at 12.sp, the same size as the other profile labels.
 */
internal object ComposableSingletonsProfileKt14 {
    @Composable
    fun invoke() {
        Text("Username", fontSize = 12.sp)
    }
}
