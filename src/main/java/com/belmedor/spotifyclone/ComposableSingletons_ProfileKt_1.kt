package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * The RowScope receiver lets this fill Row-based content slots, such as a button's.
 */
internal object ComposableSingletons_ProfileKt_1 {
    @JvmField
    val lambda_1: @Composable RowScope.() -> Unit = { Text("Buat", color = Color.Black, fontWeight = FontWeight.Bold) }
}
