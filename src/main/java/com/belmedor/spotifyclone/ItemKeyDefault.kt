/*
 * A function object that returns null for any argument.
 */
package com.belmedor.spotifyclone

object ItemKeyDefault : Function1<Any?, Nothing?> {

    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
