/*
 * Renders the fixed "Cari" caption as one Compose text element.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

private object SearchLabel {
    // ============================================================
    // SEARCH NAV LABEL
    // ============================================================
    @Composable
    fun Content() {
        // Only the 10 sp size is set; the color and other styling come from the caller's text
        // defaults.
        Text(
            "Cari",
            fontSize = 10.sp
        )
    }
}
