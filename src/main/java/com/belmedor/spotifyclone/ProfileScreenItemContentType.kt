/*
 * Adapts an item-based contentType lambda to index-based lookup over items.
 */
package com.belmedor.spotifyclone

internal class ProfileScreenItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
