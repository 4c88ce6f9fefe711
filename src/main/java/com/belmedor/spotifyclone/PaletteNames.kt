/*
 * Top-level vals hold each palette constant under a lowercase name.
 */
package com.belmedor.spotifyclone

// The screens read the palette under these names.
val spotifyDarkBg = SpotifyDarkBg
val spotifyCardBg = SpotifyCardBg
val spotifyGreen = SpotifyGreen
val spotifyWhite = SpotifyWhite
val spotifyGrey = SpotifyGrey
