/*
 * Turns a list index into that item's content type via the given function.
 */
package com.belmedor.spotifyclone

class LazyContentTypeFunction(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
