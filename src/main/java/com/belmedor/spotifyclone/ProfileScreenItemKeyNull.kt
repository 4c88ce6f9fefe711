/*
 * A key function that returns null for whatever item it receives.
 */
package com.belmedor.spotifyclone

internal object ProfileScreenItemKeyNull : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
