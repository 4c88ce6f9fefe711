/*
 * Draws a track's favourite heart: filled and green when it is a favourite, outlined and white
 * when it is not. It has no content description, so screen readers get no label for it.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private class FavoriteIconContent(
    private val isFav: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            if (isFav) Icons.Default.Favorite else Icons.Outlined.FavoriteBorder,
            contentDescription = null,
            tint = if (isFav) spotifyGreen else spotifyWhite
        )
    }
}
