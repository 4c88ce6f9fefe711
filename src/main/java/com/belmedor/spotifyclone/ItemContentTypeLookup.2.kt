package com.belmedor.spotifyclone

class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {

    /**
     * Maps a position to its item's content type; index must be within items.
     */
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
