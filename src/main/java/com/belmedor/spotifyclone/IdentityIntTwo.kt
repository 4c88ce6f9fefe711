/*
 * Returns any Int argument unchanged, as an Int-to-Int function object.
 */
package com.belmedor.spotifyclone

private object IdentityIntTwo : kotlin.jvm.functions.Function1<Int, Int> {
    override fun invoke(value: Int): Int = value
}
