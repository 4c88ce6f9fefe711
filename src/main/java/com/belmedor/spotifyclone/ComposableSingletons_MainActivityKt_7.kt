package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Null content description makes this icon decorative to accessibility services. Size is pinned to
 * 32 dp and tint to spotifyWhite.
 */
internal object ComposableSingletons_MainActivityKt_7 {
    @JvmField
    val lambda_15: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowDown,
            null,
            Modifier.size(32.dp),
            spotifyWhite
        )
    }
}
