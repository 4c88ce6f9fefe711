/*
 * Turns a per-track key function into one indexed by list position.
 */
package com.belmedor.spotifyclone

private class ItemKeyLambda(
    private val key: (Track) -> Any,
    private val items: List<Track>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
