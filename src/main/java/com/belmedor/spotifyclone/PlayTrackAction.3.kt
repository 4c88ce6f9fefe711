package com.belmedor.spotifyclone

/**
 * Binds one track to the play callback as a no-argument action. Equal pairs compare equal.
 */
private data class PlayTrackAction(
    private val onPlay: (Track) -> kotlin.Unit,
    private val track: Track
) : () -> kotlin.Unit {
    override fun invoke() = onPlay(track)
}
