/*
 * A key function that ignores its item and always returns null.
 */
package com.belmedor.spotifyclone

object DefaultItemKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
