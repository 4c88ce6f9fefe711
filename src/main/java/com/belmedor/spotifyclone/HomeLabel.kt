/*
 * Renders the fixed "Home" caption as one Compose text element.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

private object HomeLabel {
    // ============================================================
    // HOME NAV LABEL
    // ============================================================
    @Composable
    fun Content() {
        // Only the 10 sp size is fixed; color and weight fall back to the caller's text defaults.
        Text(
            "Home",
            fontSize = 10.sp
        )
    }
}
