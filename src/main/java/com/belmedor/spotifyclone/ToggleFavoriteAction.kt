/*
 * Binds a track, a coroutine scope, the current user and the favourites list into a callback that
 * passes them to toggleFav.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ToggleFavoriteAction(
    private val track: Track,
    private val scope: CoroutineScope,
    private val currentUserState: MutableState<User?>,
    private val favoriteTracksState: MutableState<List<Track>>
) : () -> Unit {
    override fun invoke() {
        toggleFav(scope, currentUserState, favoriteTracksState, track)
    }
}
