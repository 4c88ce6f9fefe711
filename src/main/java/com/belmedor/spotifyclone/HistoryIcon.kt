/*
 * Stores a composable lambda that draws the filled History material icon in spotifyWhite, for
 * reuse wherever that icon is needed.
 */
package com.belmedor.spotifyclone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable content showing the conversation history icon.
 */
internal val HistoryIcon: @Composable() (() -> Unit) =
    @Composable
    {
  // Screen readers announce contentDescription; passing null would mark the icon as decorative
  // instead.
  Icon(
      imageVector = Icons.Filled.History,
      contentDescription = "Riwayat Percakapan",
      tint = spotifyWhite
      )
}
