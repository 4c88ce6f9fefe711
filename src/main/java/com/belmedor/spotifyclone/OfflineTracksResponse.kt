/*
 * Shape of the offline-tracks reply: a user id and its saved tracks.
 */
package com.belmedor.spotifyclone

data class OfflineTracksResponse(
    val user_id: String,
    val offline_tracks: List<Track>
)
