package com.belmedor.spotifyclone

// Maps an item index to the content type produced for the item at that index.
class ItemContentTypeOf(
    private val contentType: (Track) -> Any?,
    private val items: List<Track>,
) : (Int) -> Any? {
    /**
     * Same index rule: idx outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(idx: Int): Any? = contentType(items[idx])
}
