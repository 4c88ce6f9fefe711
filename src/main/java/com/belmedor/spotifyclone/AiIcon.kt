/*
 * Shows the auto-awesome Material icon with no tint override, so it follows the caller's content
 * color.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private object AiIcon {
    // ============================================================
    // AI NAV ICON
    // ============================================================
    @Composable
    fun Content() {
        // A null content description makes screen readers skip the icon as decorative.
        Icon(
            Icons.Default.AutoAwesome,
            null
        )
    }
}
