/*
 * Draws the filled back-arrow icon tinted white, with "Kembali" as its content description for
 * screen readers. Any click handling comes from whatever wraps it.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object BackIcon {
    @Composable
    fun invoke() {
        // No size modifier is set, so the icon keeps Material's default 24.dp size.
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = "Kembali",
            tint = spotifyWhite
        )
    }
}
