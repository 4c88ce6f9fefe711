package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Row for one playlist in a lazy list. The state holders are only passed on to the click handler,
 * which gets the same references.
 */
class PlaylistItemContent(
    private val playlist: CustomPlaylist,
    private val activity: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>
) : @Composable LazyItemScope.() -> Unit {
    /**
     * The LazyItemScope receiver is not used. The row depends only on constructor values.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Full width with Arrangement.End puts the button at the trailing edge, 16dp in from each
        // side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // A new PlaylistTrackClick is built on every recomposition.
            Button(
                onClick = PlaylistTrackClick(
                    playlist,
                    activity,
                    currentUser,
                    showMustLoginDialog,
                    currentTrack,
                    activePlaylist,
                    isPlaying,
                    jamRoom
                ),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = spotifyGreen)
            ) {}
        }
    }
}
