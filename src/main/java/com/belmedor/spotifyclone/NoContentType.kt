package com.belmedor.spotifyclone

// Default content type: none for every item
object NoContentType : (Any) -> Any? {
    /**
     * The same null for every item, so all items share one content type.
     */
    override fun invoke(it: Any): Any? = null
}
