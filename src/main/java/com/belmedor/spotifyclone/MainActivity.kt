package com.belmedor.spotifyclone

import androidx.compose.ui.graphics.Color

// ==========================================
// OUR SPOTIFY COLOR PALETTE
// ==========================================
val SpotifyDarkBg = Color(0xFF121212)
/**
 * Values are 0xAARRGGBB; the leading FF keeps every color fully opaque.
 */
val SpotifyCardBg = Color(0xFF282828)
val SpotifySurface = Color(0xFF242424)
val SpotifyGreen = Color(0xFF1DB954)
val SpotifyWhite = Color(0xFFFFFFFF)
val SpotifyGrey = Color(0xFFB3B3B3)
