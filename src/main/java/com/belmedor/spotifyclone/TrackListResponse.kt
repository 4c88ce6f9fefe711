/*
 * Immutable wrapper that holds a list of Track values under a single results property.
 */
package com.belmedor.spotifyclone

data class TrackListResponse(
    val results: List<Track>
)
