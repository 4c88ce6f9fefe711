/*
 * Adapts an item-based key lambda to index-based lookup; an out-of-range index throws.
 */
package com.belmedor.spotifyclone

internal class ProfileScreenItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
