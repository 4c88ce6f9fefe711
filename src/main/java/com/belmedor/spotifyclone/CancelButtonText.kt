/*
 * Renders the fixed "Batal" caption tinted with spotifyGrey.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object CancelButtonText {
    // ============================================================
    // CANCEL BUTTON TEXT
    // ============================================================
    @Composable
    fun RowScope.Content() {
        // Declared on RowScope, so it can only be called inside a Row-scoped lambda such as a
        // button's content slot.
        Text(
            "Batal",
            color = spotifyGrey
        )
    }
}
