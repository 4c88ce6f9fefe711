/*
 * A function that ignores its argument and always returns null.
 */
package com.belmedor.spotifyclone

internal object LibraryFavoritesNoKey : Function1<Any?, Any?> {
override fun invoke(item: Any?): Nothing? {
return null
}
}
