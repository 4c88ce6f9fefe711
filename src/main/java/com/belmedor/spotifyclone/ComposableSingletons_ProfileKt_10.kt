package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The color is a raw packed ARGB long, unlike the named spotifyGrey and spotifyWhite used
 * elsewhere.
 */
internal object ComposableSingletons_ProfileKt_10 {
    @JvmField
    val lambda_18: @Composable RowScope.() -> Unit = {
        Text(
            "Keluarkan",
            color = Color(4294929259L),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
