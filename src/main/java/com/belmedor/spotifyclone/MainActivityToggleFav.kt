package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

/** Puts the track at the front of the favorites when it became a favorite, otherwise removes it. */
fun toggleFavTracks(res: ToggleFavResponse, track: Track, favoriteTracks: MutableState<List<Track>>) {
    // Filtering first keeps the track listed once even if already present; removing an absent
    // track changes nothing.
    val currentFavs =
            if (res.is_favorite) {
                listOf(track) +
                        favoriteTracks.value.filter { it.id != track.id }
            } else {
                favoriteTracks.value.filter { it.id != track.id }
            }
    favoriteTracks.value = currentFavs
}
