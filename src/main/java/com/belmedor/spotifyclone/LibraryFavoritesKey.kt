/*
 * Turns a per-playlist key function into an index lookup over items.
 */
package com.belmedor.spotifyclone

internal class LibraryFavoritesKey(
private val key: (CustomPlaylist) -> Any,
private val items: List<CustomPlaylist>
) : Function1<Int, Any> {
override fun invoke(index: Int): Any {
return key(items[index])
}
}
