package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared composable lambdas; each body lives in its own numbered singleton object.
internal object ComposableSingletons_MainActivityKt {
    /**
     * Each entry is read once, on first access to this object, from a numbered singleton's field,
     * so callers always share one instance. Numbering doesn't line up: lambda_2 comes from _12 and
     * lambda_10 from _2, so check the source object before editing.
     */
    internal val lambda_1: @Composable () -> Unit = ComposableSingletons_MainActivityKt_1.lambda_1

    internal val lambda_2: @Composable () -> Unit = ComposableSingletons_MainActivityKt_12.lambda_2

    internal val lambda_3: @Composable () -> Unit = ComposableSingletons_MainActivityKt_23.lambda_3

    internal val lambda_4: @Composable () -> Unit = ComposableSingletons_MainActivityKt_25.lambda_4

    internal val lambda_5: @Composable () -> Unit = ComposableSingletons_MainActivityKt_26.lambda_5

    internal val lambda_6: @Composable () -> Unit = ComposableSingletons_MainActivityKt_27.lambda_6

    internal val lambda_7: @Composable () -> Unit = ComposableSingletons_MainActivityKt_28.lambda_7

    internal val lambda_8: @Composable () -> Unit = ComposableSingletons_MainActivityKt_29.lambda_8

    internal val lambda_9: @Composable () -> Unit = ComposableSingletons_MainActivityKt_30.lambda_9

    internal val lambda_10: @Composable () -> Unit = ComposableSingletons_MainActivityKt_2.lambda_10

    internal val lambda_11: @Composable () -> Unit = ComposableSingletons_MainActivityKt_3.lambda_11

    internal val lambda_12: @Composable () -> Unit = ComposableSingletons_MainActivityKt_4.lambda_12

    internal val lambda_13: @Composable () -> Unit = ComposableSingletons_MainActivityKt_5.lambda_13

    internal val lambda_14: @Composable () -> Unit = ComposableSingletons_MainActivityKt_6.lambda_14

    internal val lambda_15: @Composable () -> Unit = ComposableSingletons_MainActivityKt_7.lambda_15

    internal val lambda_16: @Composable () -> Unit = ComposableSingletons_MainActivityKt_8.lambda_16

    internal val lambda_17: @Composable () -> Unit = ComposableSingletons_MainActivityKt_9.lambda_17

    internal val lambda_18: @Composable () -> Unit = ComposableSingletons_MainActivityKt_10.lambda_18

    internal val lambda_19: @Composable () -> Unit = ComposableSingletons_MainActivityKt_11.lambda_19

    /**
     * _12 is already used by lambda_2, so the source jumps from _11 to _13 here.
     */
    internal val lambda_20: @Composable () -> Unit = ComposableSingletons_MainActivityKt_13.lambda_20

    internal val lambda_21: @Composable () -> Unit = ComposableSingletons_MainActivityKt_14.lambda_21

    internal val lambda_22: @Composable () -> Unit = ComposableSingletons_MainActivityKt_15.lambda_22

    /**
     * Receiver type matters: RowScope lambdas can only be passed where Row-scoped content is
     * expected, such as a button's content.
     */
    internal val lambda_23: @Composable RowScope.() -> Unit = ComposableSingletons_MainActivityKt_16.lambda_23

    /**
     * The LazyItemScope receiver restricts this one to item bodies of a lazy list.
     */
    internal val lambda_24: @Composable LazyItemScope.() -> Unit = ComposableSingletons_MainActivityKt_17.lambda_24

    internal val lambda_25: @Composable RowScope.() -> Unit = ComposableSingletons_MainActivityKt_18.lambda_25

    internal val lambda_26: @Composable () -> Unit = ComposableSingletons_MainActivityKt_19.lambda_26

    internal val lambda_27: @Composable RowScope.() -> Unit = ComposableSingletons_MainActivityKt_20.lambda_27

    internal val lambda_28: @Composable RowScope.() -> Unit = ComposableSingletons_MainActivityKt_21.lambda_28

    internal val lambda_29: @Composable () -> Unit = ComposableSingletons_MainActivityKt_22.lambda_29

    internal val lambda_30: @Composable () -> Unit = ComposableSingletons_MainActivityKt_24.lambda_30
}
