/*
 * Draws the 12 sp "Musik" chip label through an explicit invoke call.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Same unstyled 12.sp label as AllChipLabel; its color comes from the surrounding content.
 */
internal object MusicChipLabel {
    @Composable
    fun invoke() {
        Text(
            "Musik",
            fontSize = 12.sp
        )
    }
}
