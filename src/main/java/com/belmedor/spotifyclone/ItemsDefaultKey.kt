/*
 * Key function that ignores its item and always returns null.
 */
package com.belmedor.spotifyclone

object ItemsDefaultKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
