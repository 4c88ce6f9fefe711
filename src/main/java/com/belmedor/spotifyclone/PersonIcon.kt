/*
 * Draws the Material person icon, which takes its tint from the surrounding content color.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private object PersonIcon {
    // ============================================================
    // PROFILE NAV ICON
    // ============================================================
    @Composable
    fun Content() {
        // A null content description marks it decorative, so screen readers rely on any adjacent
        // label instead.
        Icon(
            Icons.Default.Person,
            null
        )
    }
}
