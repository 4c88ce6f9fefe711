/*
 * A String callback that ignores its argument and does nothing.
 */
package com.belmedor.spotifyclone

internal object ProfileScreenNoOpStringCallback : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
