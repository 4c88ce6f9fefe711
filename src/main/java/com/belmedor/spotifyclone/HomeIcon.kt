/*
 * Draws the Material home icon and leaves its tint to the surrounding content color.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private object HomeIcon {
    // ============================================================
    // HOME NAV ICON
    // ============================================================
    @Composable
    fun Content() {
        // A null content description means accessibility services treat the icon as decorative.
        Icon(
            Icons.Default.Home,
            null
        )
    }
}
