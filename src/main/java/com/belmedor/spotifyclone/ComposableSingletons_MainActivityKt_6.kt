package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Label size is fixed at 10 sp, overriding whatever size the surrounding text style sets.
 */
internal object ComposableSingletons_MainActivityKt_6 {
    @JvmField
    val lambda_14: @Composable () -> Unit = {
        Text(
            "Profil",
            fontSize = 10.sp
        )
    }
}
