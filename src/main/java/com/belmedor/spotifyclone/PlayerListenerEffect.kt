/*
 * Acts as a Compose DisposableEffect body that attaches a Media3 Player.Listener to the activity's
 * ExoPlayer and detaches it on dispose. The listener mirrors the playing flag into isPlayingState,
 * either loops or advances when a track ends, and follows item transitions by setting
 * currentTrackState from the active playlist. Each invoke registers a fresh listener, and the
 * returned result removes that same instance.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

class PlayerListenerEffect(
    private val activity: MainActivity,
    private val isRepeatState: MutableState<Boolean>,
    private val activePlaylistState: MutableState<List<Track>>,
    private val currentTrackState: MutableState<Track?>,
    private val isShuffleState: MutableState<Boolean>,
    private val currentUserState: MutableState<User?>,
    private val showMustLoginDialogState: MutableState<Boolean>,
    private val isPlayingState: MutableState<Boolean>,
    private val jamRoomState: MutableState<String?>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    // With repeat on, the same item restarts from zero instead of advancing; the
                    // seek is needed because the ended state leaves the position at the end of the
                    // track.
                    if (isRepeatState.value) {
                        activity.exoPlayer.seekTo(0)
                        activity.exoPlayer.play()
                    } else {
                        playNext(
                            activePlaylistState,
                            currentTrackState,
                            isShuffleState,
                            activity,
                            currentUserState,
                            showMustLoginDialogState,
                            isPlayingState,
                            jamRoomState
                        )
                    }
                }
            }

            override fun onIsPlayingChanged(playing: Boolean) {
                isPlayingState.value = playing
            }

            // Keep the current track in sync with the item the player moved to
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // The lookup matches track id against mediaId. A transition to a null item, or to
                // an id that is not in the active playlist, leaves the current track unchanged.
                mediaItem?.let { item ->
                    activePlaylistState.value.firstOrNull { it.id == item.mediaId }?.let { track ->
                        currentTrackState.value = track
                    }
                }
            }
        }

        activity.exoPlayer.addListener(listener)
        return object : DisposableEffectResult {
            override fun dispose() {
                // Removing the exact instance captured above stops the player from writing into
                // these states after the effect leaves composition.
                activity.exoPlayer.removeListener(listener)
            }
        }
    }
}
