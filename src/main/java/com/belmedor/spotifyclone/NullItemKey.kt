package com.belmedor.spotifyclone

/**
 * Key selector that returns null for every item, whatever its value.
 */
internal val NullItemKey: (Any?) -> Nothing? = { null }
