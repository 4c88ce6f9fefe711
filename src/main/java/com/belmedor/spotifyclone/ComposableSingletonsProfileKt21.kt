package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Green bold 12.sp matches ComposableSingletonsProfileKt20; RowScope parameter fits a button's row
 * content.
 */
internal object ComposableSingletonsProfileKt21 {
    @Composable
    fun invoke(textButtonScope: RowScope) {
        Text("+ Buat Baru", color = spotifyGreen, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
