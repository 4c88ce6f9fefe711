/*
 * Data holder that wraps exactly one CustomPlaylist in its playlist field.
 */
package com.belmedor.spotifyclone

data class PlaylistDetailResponse(val playlist: CustomPlaylist)
