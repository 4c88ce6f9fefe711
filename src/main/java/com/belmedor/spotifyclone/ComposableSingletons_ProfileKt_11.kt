package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Uses shared spotifyGrey at 13 sp; weight stays at the text style default.
 */
internal object ComposableSingletons_ProfileKt_11 {
    @JvmField
    val lambda_19: @Composable RowScope.() -> Unit = { Text("Batal", color = spotifyGrey, fontSize = 13.sp) }
}
