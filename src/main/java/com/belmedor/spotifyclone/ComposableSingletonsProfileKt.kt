package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Internal singleton holding the composable lambdas used by the profile screen.
 */
internal object ComposableSingletonsProfileKt {
  /**
   * Each value is one lambda instance, built when the object is first accessed and then reused by
   * every caller. The ones with a RowScope receiver can only be invoked from a Row-scoped slot.
   */
  internal val lambda_1: @Composable() (RowScope.() -> Unit) = ComposableSingletons_ProfileKt_1.lambda_1

  internal val lambda_2: @Composable() (RowScope.() -> Unit) = { ComposableSingletonsProfileKt12.invoke(this) }

  internal val lambda_3: @Composable() (() -> Unit) = { ComposableSingletonsProfileKt17.invoke() }

  internal val lambda_4: @Composable() (() -> Unit) = { ComposableSingletonsProfileKt18.invoke() }

  internal val lambda_5: @Composable() (() -> Unit) = { ComposableSingletonsProfileKt19.invoke() }

  internal val lambda_6: @Composable() (RowScope.() -> Unit) = { ComposableSingletonsProfileKt20.invoke(this) }

  internal val lambda_7: @Composable() (RowScope.() -> Unit) = { ComposableSingletonsProfileKt21.invoke(this) }

  internal val lambda_8: @Composable() (RowScope.() -> Unit) = { ComposableSingletonsProfileKt22.invoke(this) }

  internal val lambda_9: @Composable() (RowScope.() -> Unit) = { ComposableSingletonsProfileKt23.invoke(this) }

  internal val lambda_10: @Composable() (RowScope.() -> Unit) = { ComposableSingletonsProfileKt2.invoke(this) }

  /**
   * This title has no RowScope receiver, so it fits any composable slot, not just a Row.
   */
  internal val lambda_11: @Composable() (() -> Unit) = {
    Text(text = "Tema & Liquid Glass Studio",
        color = spotifyWhite,
        fontWeight = FontWeight.Bold)
  }

  internal val lambda_12: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Spotify", color = Color.Black, fontSize = 11.sp)
  }

  /**
   * No color is passed here or in the next label, so both take it from the surrounding text style
   * or content color.
   */
  internal val lambda_13: @Composable() (RowScope.() -> Unit) = {
    Text(text = "iOS 26", fontSize = 11.sp)
  }

  internal val lambda_14: @Composable() (RowScope.() -> Unit) = {
    Text(text = "HyperOS 3", fontSize = 11.sp)
  }

  /**
   * The explicit red sets this 11.sp label apart from the neutral ones above.
   */
  internal val lambda_15: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Hapus", color = Color.Red, fontSize = 11.sp)
  }

  internal val lambda_16: @Composable() (() -> Unit) = {
    Text(text = "https://images...", color = spotifyGrey, fontSize = 11.sp)
  }

  internal val lambda_17: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Tutup", color = spotifyGreen)
  }

  internal val lambda_18: @Composable() (RowScope.() -> Unit) = ComposableSingletons_ProfileKt_10.lambda_18

  internal val lambda_19: @Composable() (RowScope.() -> Unit) = ComposableSingletons_ProfileKt_11.lambda_19

  internal val lambda_20: @Composable() (() -> Unit) = { ComposableSingletonsProfileKt13.invoke() }

  internal val lambda_21: @Composable() (() -> Unit) = { ComposableSingletonsProfileKt14.invoke() }

  internal val lambda_22: @Composable() (() -> Unit) = { ComposableSingletonsProfileKt15.invoke() }

  internal val lambda_23: @Composable() (RowScope.() -> Unit) = { ComposableSingletonsProfileKt16.invoke(this) }
}
