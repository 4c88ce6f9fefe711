package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared composable lambdas; each body lives in its own numbered singleton object.
internal object ComposableSingletons_MainActivityKt {
    /**
     * Each entry is read once, on first access to this object, from a numbered singleton's field,
     * so callers always share one instance.
     */
    internal val lambda_14: @Composable () -> Unit = ComposableSingletons_MainActivityKt_6.lambda_14
    internal val lambda_15: @Composable () -> Unit = ComposableSingletons_MainActivityKt_7.lambda_15
    internal val lambda_16: @Composable () -> Unit = ComposableSingletons_MainActivityKt_8.lambda_16
    internal val lambda_17: @Composable () -> Unit = ComposableSingletons_MainActivityKt_9.lambda_17
}
