/*
 * Draws the skip-to-previous-track icon in the app's white. The object only emits the Icon, so the
 * surrounding button supplies any click handling for it.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SkipPreviousIcon {
    @Composable
    fun invoke() {
        // Skip-previous icon at 32.dp, larger than the 28.dp Replay10 and Forward10 icons. Its
        // description is read aloud by accessibility services.
        Icon(
            Icons.Default.SkipPrevious,
            contentDescription = "Lagu Sebelumnya",
            modifier = Modifier.size(32.dp),
            tint = spotifyWhite
        )
    }
}
