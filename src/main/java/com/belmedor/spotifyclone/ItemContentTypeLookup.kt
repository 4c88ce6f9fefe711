/*
 * Maps a list index to its item's content type using the given function.
 */
package com.belmedor.spotifyclone

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
