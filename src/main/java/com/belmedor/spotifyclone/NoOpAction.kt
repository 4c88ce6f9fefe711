/*
 * A zero-argument callback that does nothing when invoked and returns Unit.
 */
package com.belmedor.spotifyclone

private object NoOpAction : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {}
}
