/*
 * Draws the Material search icon with a hard-coded black tint.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object SearchIcon {
    // ============================================================
    // SEARCH ICON
    // ============================================================
    @Composable
    fun Content() {
        // The explicit tint overrides any content color a parent supplies, and the null
        // description keeps screen readers from announcing the icon.
        Icon(
            Icons.Default.Search,
            null,
            tint = Color.Black
        )
    }
}
