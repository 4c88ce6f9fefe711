package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Takes RowScope to fit a button's row content; identical to ComposableSingletonsProfileKt16.
 */
internal object ComposableSingletonsProfileKt12 {
    @Composable
    fun invoke(textButtonScope: RowScope) {
        Text("Batal", color = spotifyGrey)
    }
}
