/*
 * Binds the activity and current-position state into a callback that calls seekBackward10.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class SeekBackwardAction(
    private val activity: MainActivity,
    private val currentPosMsState: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        seekBackward10(activity, currentPosMsState)
    }
}
