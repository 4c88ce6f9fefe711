/*
 * Turns a track-based content-type function into one that looks up the track by its list position.
 */
package com.belmedor.spotifyclone

internal class ItemContentTypeLambda(
    private val contentType: (Track) -> Any?,
    private val items: List<Track>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
