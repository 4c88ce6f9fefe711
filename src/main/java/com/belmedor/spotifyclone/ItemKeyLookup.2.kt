package com.belmedor.spotifyclone

class ItemKeyLookup(
    private val key: Function1<Any?, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {

    /**
     * Maps a position to its item's key; index must be within items.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
