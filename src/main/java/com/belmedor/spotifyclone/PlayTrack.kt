/*
 * A no-argument callback that passes its one stored track to onPlayTrack.
 */
package com.belmedor.spotifyclone

internal class PlayTrack(
    private val onPlayTrack: (Track) -> Unit,
    private val track: Track,
) : Function0<Unit> {

    override fun invoke() {
        onPlayTrack(track)
    }
}
