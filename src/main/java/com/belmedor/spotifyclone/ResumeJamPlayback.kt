/*
 * Resumes the activity's player and sets isPlaying to true, as a suspend action started for a
 * remote RESUME event.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResumeJamPlayback(private val activity: MainActivity, private val isPlaying: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.exoPlayer.play()
        isPlaying.value = true
    }
}
