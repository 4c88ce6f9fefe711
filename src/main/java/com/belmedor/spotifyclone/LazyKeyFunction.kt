/*
 * Turns a list index into that item's key via the given function.
 */
package com.belmedor.spotifyclone

class LazyKeyFunction(private val key: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
