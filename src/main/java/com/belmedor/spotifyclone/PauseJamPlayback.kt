/*
 * Pauses the activity's player and sets isPlaying to false, as a suspend action started for a
 * remote PAUSE event.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PauseJamPlayback(private val activity: MainActivity, private val isPlaying: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.exoPlayer.pause()
        isPlaying.value = false
    }
}
