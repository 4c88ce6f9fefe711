package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * This icon carries a content description, so screen readers announce it.
 */
internal object ComposableSingletons_MainActivityKt_9 {
    @JvmField
    val lambda_17: @Composable () -> Unit = {
        Icon(
            Icons.Default.PlaylistAdd,
            "Tambah ke Playlist",
            tint = spotifyWhite
        )
    }
}
