/*
 * Emits the play-all button's content as a black play icon, a 6 dp spacer and a bold black "Putar
 * Semua" label, in that order. Whatever layout calls invoke decides how the three line up.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Holds one composable entry point, which callers reach through invoke.
 */
internal object PlayAllButtonContent {
    @Composable
    fun invoke(scope: RowScope) {
        // Null description because the "Putar Semua" text in the same row already labels this
        // action for accessibility.
        Icon(
            Icons.Default.PlayArrow,
            contentDescription = null,
            tint = Color.Black
        )
        // The 6.dp gap keeps the icon from touching the label; both are black.
        Spacer(modifier = Modifier.width(6.dp))
        // The explicit black color is used in place of the button's content color, so the label
        // matches the black icon whatever colors the button sets.
        Text(
            "Putar Semua",
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
    }
}
