package com.belmedor.spotifyclone

/**
 * Same mapping as IdentityIntOne: any Int, negatives included, comes back as given.
 */
internal object IdentityIntTwo : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
