package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Same text and colour as ComposableSingletonsProfileKt12, so change both together.
 */
internal object ComposableSingletonsProfileKt16 {
    @Composable
    fun invoke(textButtonScope: RowScope) {
        Text("Batal", color = spotifyGrey)
    }
}
