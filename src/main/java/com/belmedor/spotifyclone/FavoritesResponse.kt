/*
 * Shape of the favorites reply: a user id with its tracks.
 */
package com.belmedor.spotifyclone

data class FavoritesResponse(
    val user_id: String,
    val favorites: List<Track>
)
