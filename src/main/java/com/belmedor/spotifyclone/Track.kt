/*
 * Immutable track record: ID, title and artist are required, while album, duration and thumbnail
 * may be null.
 */
package com.belmedor.spotifyclone

data class Track(
    val id: String,
    val title: String,
    val artist: String,
    val album: String?,
    val duration: String?,
    val thumbnail: String?
)
