/*
 * A no-argument callback that hands its stored track list to onPlayAll.
 */
package com.belmedor.spotifyclone

internal class PlayAllTracks(
    private val onPlayAll: (List<Track>) -> Unit,
    private val tracks: List<Track>,
) : Function0<Unit> {

    override fun invoke() {
        onPlayAll(tracks)
    }
}
