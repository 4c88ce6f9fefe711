package com.belmedor.spotifyclone

// PAYLOAD FOR SYNCING OR DELETING OFFLINE DOWNLOADS
data class OfflineTrackPayload(
    val user_id: String,
    val track_id: String,
    val title: String,
    val artist: String,
    val thumbnail: String?
)
