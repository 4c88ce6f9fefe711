package com.belmedor.spotifyclone

/**
 * Binds one track to the download callback as a no-argument action. Equal pairs compare equal.
 */
private data class DownloadTrackAction(
    private val onDownload: (Track) -> kotlin.Unit,
    private val track: Track
) : () -> kotlin.Unit {
    override fun invoke() = onDownload(track)
}
