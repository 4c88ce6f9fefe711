package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Bold spotifyWhite at default size sets this apart from the 12.sp labels.
 */
internal object ComposableSingletonsProfileKt17 {
    @Composable
    fun invoke() {
        Text("Buat Playlist Baru", color = spotifyWhite, fontWeight = FontWeight.Bold)
    }
}
