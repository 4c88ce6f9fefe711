package com.belmedor.spotifyclone

/**
 * Ignores every call and changes no state.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
