/*
 * Body for savePlaylist: owner id, title, description and the tracks to store.
 */
package com.belmedor.spotifyclone

data class AISavePlaylistReq(
    val user_id: String,
    val title: String,
    val description: String,
    val tracks: List<Track>
)
