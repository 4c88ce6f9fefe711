package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Green like the Pulihkan and + Buat Baru labels, but at default size and weight.
 */
internal object ComposableSingletonsProfileKt23 {
    @Composable
    fun invoke(textButtonScope: RowScope) {
        Text("Terapkan", color = spotifyGreen)
    }
}
