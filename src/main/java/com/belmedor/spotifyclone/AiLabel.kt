/*
 * Renders the fixed "Tanya AI" caption as a single Compose text element.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

private object AiLabel {
    // ============================================================
    // AI NAV LABEL
    // ============================================================
    @Composable
    fun Content() {
        // Only the 10 sp size is set here; color and other styling come from the caller's text
        // defaults.
        Text(
            "Tanya AI",
            fontSize = 10.sp
        )
    }
}
