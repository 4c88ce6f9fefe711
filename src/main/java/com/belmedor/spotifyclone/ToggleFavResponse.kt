/*
 * Immutable value pairing a status string and a track ID with a non-null favorite flag.
 */
package com.belmedor.spotifyclone

data class ToggleFavResponse(
    val status: String,
    val track_id: String,
    val is_favorite: Boolean
)
