package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The only RowScope label here in spotifyWhite; the others use grey or green.
 */
internal object ComposableSingletonsProfileKt22 {
    @Composable
    fun invoke(textButtonScope: RowScope) {
        Text("Banner", color = spotifyWhite)
    }
}
