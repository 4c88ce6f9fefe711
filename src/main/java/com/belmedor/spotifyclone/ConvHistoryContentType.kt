package com.belmedor.spotifyclone

// Maps a lazy list index to the content type of the conversation at that index
class ConvHistoryContentType(
    private val contentType: (AIConvItem) -> Any?,
    private val items: List<AIConvItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // index must lie within items, or the list lookup throws.
        return contentType(items[index])
    }
}
