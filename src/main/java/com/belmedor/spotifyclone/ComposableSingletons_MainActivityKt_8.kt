package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Null content description leaves this icon unlabelled; tint replaces the default content color.
 */
internal object ComposableSingletons_MainActivityKt_8 {
    @JvmField
    val lambda_16: @Composable () -> Unit = {
        Icon(
            Icons.Default.MoreVert,
            null,
            tint = spotifyWhite
        )
    }
}
