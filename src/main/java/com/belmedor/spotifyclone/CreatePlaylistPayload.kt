/*
 * Playlist creation fields; description defaults to empty text, cover_url to null.
 */
package com.belmedor.spotifyclone

data class CreatePlaylistPayload(
    val user_id: String,
    val creator_name: String,
    val title: String,
    val description: String = "",
    val cover_url: String? = null
)
