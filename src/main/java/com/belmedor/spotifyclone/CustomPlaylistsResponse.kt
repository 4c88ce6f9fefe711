/*
 * Wraps a list of CustomPlaylist records under the playlists field.
 */
package com.belmedor.spotifyclone

data class CustomPlaylistsResponse(
    val playlists: List<CustomPlaylist>
)
