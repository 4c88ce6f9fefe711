package com.belmedor.spotifyclone

// Content type used for every item: none.
internal object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item shares one type, so any card's composition can be reused.
     */
    override fun invoke(item: Any?): Nothing? = null
}
