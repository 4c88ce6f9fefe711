package com.belmedor.spotifyclone

/**
 * Maps every item, null included, to null, so every item gets the same key.
 */
object ItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
