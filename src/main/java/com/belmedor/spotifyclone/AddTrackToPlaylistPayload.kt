/*
 * Names a playlist and a track, with title, artist and optional thumbnail.
 */
package com.belmedor.spotifyclone

data class AddTrackToPlaylistPayload(
    val playlist_id: String,
    val track_id: String,
    val title: String,
    val artist: String,
    val thumbnail: String?
)
