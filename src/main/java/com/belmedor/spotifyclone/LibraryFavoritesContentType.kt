/*
 * Turns a per-playlist content-type function into an index lookup over the captured items list.
 */
package com.belmedor.spotifyclone

internal class LibraryFavoritesContentType(
private val contentType: (CustomPlaylist) -> Any?,
private val items: List<CustomPlaylist>
) : Function1<Int, Any?> {
override fun invoke(index: Int): Any? {
return contentType(items[index])
}
}
