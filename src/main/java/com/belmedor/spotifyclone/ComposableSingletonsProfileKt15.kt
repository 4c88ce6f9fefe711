package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Shares the 12.sp label size used by the sibling field labels.
 */
internal object ComposableSingletonsProfileKt15 {
    @Composable
    fun invoke() {
        Text("Password", fontSize = 12.sp)
    }
}
