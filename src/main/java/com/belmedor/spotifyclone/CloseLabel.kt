/*
 * Provides the "Tutup" label for a row-scoped slot such as button content. The RowScope parameter
 * is accepted but not used.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object CloseLabel {
    @Composable
    fun invoke(scope: RowScope) {
        // A text-only label in a RowScope slot, colored spotifyGreen instead of taking the
        // inherited content color.
        Text("Tutup", color = spotifyGreen)
    }
}
