/*
 * Renders the bold "Login Diperlukan" heading colored with spotifyWhite.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object LoginRequiredTitle {
    // ============================================================
    // LOGIN REQUIRED TITLE
    // ============================================================
    @Composable
    fun Content() {
        // No font size is set, so it comes from the surrounding LocalTextStyle, unlike the 13 sp
        // message text.
        Text(
            "Login Diperlukan",
            color = spotifyWhite,
            fontWeight = FontWeight.Bold
        )
    }
}
