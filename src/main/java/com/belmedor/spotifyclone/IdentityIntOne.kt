/*
 * A one-argument Int function that returns its argument unchanged.
 */
package com.belmedor.spotifyclone

private object IdentityIntOne : kotlin.jvm.functions.Function1<Int, Int> {
    override fun invoke(value: Int): Int = value
}
