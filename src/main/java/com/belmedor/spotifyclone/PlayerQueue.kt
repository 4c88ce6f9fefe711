/*
 * Drives playback from the active queue. playNext and playPrev pick a track and hand it to
 * activity.play together with the whole queue. The seek helpers move exoPlayer and write the same
 * position into currentPosMs, so the UI shows it right away. formatTime renders positions as m:ss,
 * and the tab transition takes its slide direction from NavTab order.
 */
package com.belmedor.spotifyclone

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState

/** Plays the track after the current one in the queue (a random other one when shuffling). */
fun playNext(
    activePlaylist: MutableState<List<Track>>,
    currentTrack: MutableState<Track?>,
    isShuffle: MutableState<Boolean>,
    activity: MainActivity,
    currentUser: MutableState<User?>,
    showMustLoginDialog: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
    jamRoom: MutableState<String?>
) {
    val queue = activePlaylist.value
    if (queue.isEmpty()) return
    // The result is -1 when the current track is null or not in the queue. Then (-1 + 1) % size is
    // 0, so the first track plays.
    val index = queue.indexOfFirst { it.id == currentTrack.value?.id }
    // Shuffle leaves out the current index, so the same track is not picked again. A one-track
    // queue falls through to the modulo branch. Example: size 3, index 2 gives (2 + 1) % 3 = 0,
    // which wraps to the first track.
    val next = if (isShuffle.value && queue.size > 1) queue.filterIndexed { i, _ -> i != index }.random()
    else queue[(index + 1) % queue.size]
    activity.play(currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom, next, fullQueue = queue)
}

/** Past the first 3 seconds the current track restarts; otherwise the one before it plays. */
fun playPrev(
    activity: MainActivity,
    activePlaylist: MutableState<List<Track>>,
    currentPosMs: MutableState<Long>,
    currentTrack: MutableState<Track?>,
    currentUser: MutableState<User?>,
    showMustLoginDialog: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
    jamRoom: MutableState<String?>
) {
    val queue = activePlaylist.value
    // Restarting also covers an empty queue, so playPrev never indexes into an empty list.
    if (currentPosMs.value > 3000 || queue.isEmpty()) {
        activity.exoPlayer.seekTo(0)
        currentPosMs.value = 0
        return
    }
    val index = queue.indexOfFirst { it.id == currentTrack.value?.id }
    // Index 0 wraps to the last track, and so does -1 (track not found).
    val prev = if (index <= 0) queue.last() else queue[index - 1]
    activity.play(currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom, prev, fullQueue = queue)
}

fun seekForward10(activity: MainActivity, totalDurationMs: MutableState<Long>, currentPosMs: MutableState<Long>) {
    val target = activity.exoPlayer.currentPosition + 10_000
    // The clamp applies only when a positive duration is known. Example: at 55000 ms of 60000, the
    // target 65000 becomes 60000.
    val pos = if (totalDurationMs.value > 0) target.coerceAtMost(totalDurationMs.value) else target
    activity.exoPlayer.seekTo(pos)
    currentPosMs.value = pos
}

fun seekBackward10(activity: MainActivity, currentPosMs: MutableState<Long>) {
    // Example: at 4000 ms, 4000 - 10000 is clamped to 0.
    val pos = (activity.exoPlayer.currentPosition - 10_000).coerceAtLeast(0L)
    activity.exoPlayer.seekTo(pos)
    currentPosMs.value = pos
}

/** 75000 ms gives "1:15". */
fun formatTime(ms: Long): String {
    // Negative input counts as 0, and integer division drops the leftover milliseconds.
    val totalSec = ms.coerceAtLeast(0L) / 1000
    // Minutes do not roll over into hours: 3725000 ms gives "62:05".
    return "%d:%02d".format(totalSec / 60, totalSec % 60)
}

/** Tabs later in the bar slide in from below, earlier ones from above. */
val MainActivityTabTransition: AnimatedContentTransitionScope<NavTab>.() -> ContentTransform = {
    val forward = targetState.ordinal > initialState.ordinal
    (slideInVertically(initialOffsetY = EnterScrollOffset(forward)) + fadeIn()) togetherWith
        (slideOutVertically(targetOffsetY = ExitScrollOffset(forward)) + fadeOut())
}
