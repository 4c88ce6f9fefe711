/*
 * Playlist record; track_count defaults to zero, tracks to an empty list, and description,
 * cover_url and created_at may be null.
 */
package com.belmedor.spotifyclone

data class CustomPlaylist(
    val id: String,
    val user_id: String,
    val creator_name: String,
    val title: String,
    val description: String?,
    val cover_url: String?,
    val track_count: Int = 0,
    val created_at: String?,
    val tracks: List<Track> = emptyList()
)
