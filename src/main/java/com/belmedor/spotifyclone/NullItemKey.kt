/*
 * A private lambda that ignores its argument and always returns null.
 */
package com.belmedor.spotifyclone

private val NullItemKey: (Any?) -> Nothing? = { null }
