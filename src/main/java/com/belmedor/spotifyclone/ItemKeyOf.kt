package com.belmedor.spotifyclone

// Maps an item index to the key produced for the item at that index.
class ItemKeyOf(
    private val key: (Track) -> Any,
    private val items: List<Track>,
) : (Int) -> Any {
    /**
     * idx must lie within items; an out-of-range index throws IndexOutOfBoundsException.
     */
    override fun invoke(idx: Int): Any = key(items[idx])
}
