/*
 * Renders the fixed prompt "Apa yang ingin kamu dengarkan?" as one text element.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private object ListenPrompt {
    // ============================================================
    // LISTEN PROMPT
    // ============================================================
    @Composable
    fun Content() {
        // The color is a fixed ARGB literal rather than a theme value, so it does not follow the
        // caller's content color.
        Text(
            "Apa yang ingin kamu dengarkan?",
            color = Color(0xFF555555)
        )
    }
}
