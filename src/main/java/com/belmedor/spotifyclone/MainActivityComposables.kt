/*
 * Holds ready-made composable lambdas for the main screen: a small "Profil" caption at 10 sp and
 * three icons tinted spotifyWhite. Each can be handed to any parameter that takes a @Composable ()
 * -> Unit. The lambdas keep no state of their own, so they draw the same way wherever they are
 * invoked.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable lambdas of the main screen.
internal object MainActivityComposables {
    /**
     * Each entry is built once, on first access to this object, so callers always share one
     * instance.
     */
    internal val profileLabel: @Composable () -> Unit = {
        Text(
            "Profil",
            fontSize = 10.sp
        )
    }
    /**
     * The arguments are positional: the null content description marks the arrow as decorative for
     * accessibility services, and the modifier enlarges it to 32 dp.
     */
    internal val collapseIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowDown,
            null,
            Modifier.size(32.dp),
            spotifyWhite
        )
    }
    /**
     * Only the tint is set, so Icon keeps its default size, and the null description leaves the
     * icon unannounced.
     */
    internal val optionsIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.MoreVert,
            null,
            tint = spotifyWhite
        )
    }
    /**
     * This is the only icon here with a content description, so accessibility services announce
     * it.
     */
    internal val addToPlaylistIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.PlaylistAdd,
            "Tambah ke Playlist",
            tint = spotifyWhite
        )
    }
}
