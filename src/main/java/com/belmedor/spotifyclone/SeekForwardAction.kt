/*
 * Binds the activity, total-duration state and current-position state into a callback that passes
 * them to seekForward10.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class SeekForwardAction(
    private val activity: MainActivity,
    private val totalDurationMsState: MutableState<Long>,
    private val currentPosMsState: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        seekForward10(activity, totalDurationMsState, currentPosMsState)
    }
}
