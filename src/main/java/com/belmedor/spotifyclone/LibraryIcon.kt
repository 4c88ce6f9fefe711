/*
 * Draws the Material library-music icon, which takes its tint from the surrounding content color.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private object LibraryIcon {
    // ============================================================
    // LIBRARY NAV ICON
    // ============================================================
    @Composable
    fun Content() {
        // With a null content description, screen readers skip this icon as decorative.
        Icon(
            Icons.Default.LibraryMusic,
            null
        )
    }
}
