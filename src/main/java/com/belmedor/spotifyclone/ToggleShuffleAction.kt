/*
 * Flips the shuffle flag and shows a short toast naming the new mode.
 */
package com.belmedor.spotifyclone

import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class ToggleShuffleAction(
    private val activity: MainActivity,
    private val isShuffleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isShuffleState.value = !isShuffleState.value
        // The message is chosen after the flip, so it reports the new setting.
        Toast.makeText(activity.applicationContext, if (isShuffleState.value) "Acak (Shuffle) Aktif" else "Acak Nonaktif", Toast.LENGTH_SHORT).show()
    }
}
