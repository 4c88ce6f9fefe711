package com.belmedor.spotifyclone

/**
 * Returns its argument unchanged. For example, 7 maps to 7.
 */
internal object IdentityIntOne : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
