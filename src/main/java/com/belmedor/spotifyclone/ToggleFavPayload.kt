/*
 * Immutable value bundling a user ID with a track's ID, title, artist and thumbnail, all non-null
 * strings.
 */
package com.belmedor.spotifyclone

data class ToggleFavPayload(
    val user_id: String,
    val track_id: String,
    val title: String,
    val artist: String,
    val thumbnail: String,
)
