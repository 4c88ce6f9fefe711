/*
 * Renders the 12.sp "Semua" chip label from a composable invoke on an object, so every caller uses
 * one shared definition.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Sets no color, so the label takes the content color of whatever surrounds it.
 */
internal object AllChipLabel {
    @Composable
    fun invoke() {
        Text(
                            "Semua",
                            fontSize = 12.sp
                        )
    }
}
