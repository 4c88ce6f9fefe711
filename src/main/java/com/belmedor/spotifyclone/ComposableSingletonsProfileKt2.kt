package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * RowScope parameter fits a button's row content; drawn in spotifyGrey like the Batal labels.
 */
internal object ComposableSingletonsProfileKt2 {
    @Composable
    fun invoke(textButtonScope: RowScope) {
        Text("Reset", color = spotifyGrey)
    }
}
