/*
 * Draws the Material search icon without a tint, so unlike the black-tinted search icon it follows
 * the surrounding content color.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private object SearchNavIcon {
    // ============================================================
    // SEARCH NAV ICON
    // ============================================================
    @Composable
    fun Content() {
        // A null content description treats the icon as decorative for accessibility.
        Icon(
            Icons.Default.Search,
            null
        )
    }
}
