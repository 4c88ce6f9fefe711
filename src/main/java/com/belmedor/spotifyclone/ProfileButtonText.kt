/*
 * Renders the bold "Buka Profil" caption in fixed black.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal object ProfileButtonText {
    // ============================================================
    // PROFILE BUTTON TEXT
    // ============================================================
    @Composable
    fun RowScope.Content() {
        // The RowScope receiver limits calls to Row-scoped content such as a button slot, and the
        // hard-coded black ignores the button's content color.
        Text(
            "Buka Profil",
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
    }
}
