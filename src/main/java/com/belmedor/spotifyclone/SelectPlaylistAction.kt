/*
 * Bundles a playlist with its callback as a no-argument function that calls it.
 */
package com.belmedor.spotifyclone

internal data class SelectPlaylistAction(
    private val onSelectPlaylist: (CustomPlaylist) -> Unit,
    private val playlist: CustomPlaylist
) : () -> kotlin.Unit {
    override fun invoke() = onSelectPlaylist(playlist)
}
