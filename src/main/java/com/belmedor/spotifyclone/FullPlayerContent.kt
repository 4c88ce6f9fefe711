package com.belmedor.spotifyclone

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Forward30
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.rounded.CloudDone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

/**
 * Holds shared MutableState handles rather than copies of their values. Each `.value` read during
 * composition subscribes this UI, so a write from any holder recomposes it.
 */
class FullPlayerContent(
    private val currentTrack: MutableState<Track?>,
    private val favoriteTracks: MutableState<List<Track>>,
    private val showFullPlayer: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>,
    private val jamMembers: MutableState<Int>,
    private val downloadedIds: MutableState<Set<String>>,
    private val downloadingId: MutableState<String?>,
    private val downloadProgressMap: MutableState<Map<String, Int>>,
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val downloadedTracks: MutableState<List<Track>>,
    private val currentUser: MutableState<User?>,
    private val showAddToPlaylistDialog: MutableState<Track?>,
    private val isSeeking: MutableState<Boolean>,
    private val seekSliderValue: MutableState<Float>,
    private val totalDurationMs: MutableState<Long>,
    private val currentPosMs: MutableState<Long>,
    private val isShuffle: MutableState<Boolean>,
    private val activePlaylist: MutableState<List<Track>>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
    private val isRepeat: MutableState<Boolean>
) {
    /**
     * Inside this function, `scope` is the AnimatedVisibilityScope parameter, which shadows the
     * constructor's CoroutineScope of the same name.
     */
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
            // Read once so every part of the screen renders the same track. When it is null,
            // nothing is drawn.
            val track = currentTrack.value

            // The click lambdas below capture this non-null track. Add-to-playlist, download and
            // like therefore act on the track that was on screen when the frame was composed.
            if (track != null) {
                // Favorites are matched by id, not by object equality, so a Track copy with the
                // same id still counts as liked.
                val isFavorite = favoriteTracks.value.any { it.id == track.id }

                // The gradient lists its top color followed by the dark background twice. With
                // evenly spaced stops, the tint fades out by half height and the lower half is a
                // flat dark background.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Brush.verticalGradient(colors = listOf(Color(0xFF381515), spotifyDarkBg, spotifyDarkBg)))
                        .padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                        // Header: Drag handle & menu
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            // Collapsing only clears the flag. Playback state is left untouched.
                            IconButton(onClick = { showFullPlayer.value = false }) {
                                // The collapse arrow is drawn at 30.dp, larger than the 24.dp
                                // options icon on the other side of the header.
                                Icon(Icons.Default.KeyboardArrowDown, "collapse", tint = spotifyWhite, modifier = Modifier.size(30.dp))
                            }

                            // Inside a jam, the header shows the room code and member count.
                            // Otherwise it shows a fixed label.
                            Text(
                                text = if (jamRoom.value != null) "JAM: ${jamRoom.value} (${jamMembers.value})" else "MEMUTAR DARI KATALOG",
                                color = spotifyWhite,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 1.sp
                            )

                            IconButton(onClick = { }) {
                                Icon(Icons.Default.MoreVert, "options", tint = spotifyWhite, modifier = Modifier.size(24.dp))
                            }
                        }

                        // This spacer and the one after the art split the leftover height equally,
                        // which keeps the square artwork vertically centred between the header and
                        // the controls.
                        Spacer(modifier = Modifier.weight(1f))

                        // Big Album art container
                        AsyncImage(
                            model = track.thumbnail,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(12.dp))
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        // Title, artist and track actions
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            // Weight gives the title column only the width left after the action
                            // buttons, so long titles and artists are ellipsized on one line
                            // instead of pushing the buttons off screen.
                            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                                // Title and artist are each held to a single line here. The artist
                                // line is set smaller and grey, so it reads as secondary to the
                                // bold 22.sp title.
                                Text(text = track.title, color = spotifyWhite, fontSize = 22.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                                Text(text = track.artist, color = spotifyGrey, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }

                            // Download progress and offline download button
                            val isDownloaded = downloadedIds.value.contains(track.id)
                            // Only one track can be the active download, because downloadingId
                            // holds a single id. Other tracks never show a percentage here.
                            val isDownloading = downloadingId.value == track.id
                            // If the map has no entry yet, the progress shows 0%.
                            val progress = downloadProgressMap.value[track.id] ?: 0

                            // The percentage sits before the icon and exists only while this track
                            // downloads. During a download the row is wider, which narrows the
                            // weighted title column beside it.
                            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                if (isDownloading) {
                                    // The value is shown exactly as stored, so an entry of 42
                                    // renders as "42%". No clamping is applied here.
                                    Text(text = "$progress%", color = spotifyGreen, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 4.dp))
                                }

                                // isDownloaded is captured when this frame is composed, so the
                                // click acts on the state the user saw: a saved track is not fetched again.
                                IconButton(onClick = {
                                    if (!isDownloaded) DownloadTrackAction(track, this@FullPlayerContent.scope, activity, downloadedIds, downloadedTracks, downloadProgressMap, currentUser, downloadingId)()
                                }) {
                                    // The icon is chosen from the isDownloading and isDownloaded
                                    // values read in this composition. It updates when
                                    // downloadingId or downloadedIds is written, not when the
                                    // button is pressed.
                                    DownloadIconContent(isDownloading, isDownloaded)()
                                }
                            }

                            // Playlist plus trigger
                            IconButton(onClick = { showAddToPlaylistDialog.value = track }, content = MainActivityComposables.addToPlaylistIcon)

                            // Like heart
                            IconButton(onClick = { if (currentUser.value == null) showMustLoginDialog.value = true else ToggleFavoriteAction(track, this@FullPlayerContent.scope, currentUser, favoriteTracks)() }) {
                                // Tapping while currentUser is null only opens the must-login
                                // dialog. Otherwise ToggleFavoriteAction runs with the
                                // constructor's CoroutineScope. The filled heart and green tint
                                // follow isFavorite, which is recomputed from favoriteTracks on
                                // every recomposition, so the icon changes once that list is
                                // written rather than at the moment of the tap.
                                Icon(
                                    if (isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                                    null,
                                    tint = if (isFavorite) spotifyGreen else spotifyWhite
                                )
                            }
                        }

                        // The slider value below is a fraction in 0..1. While dragging it is the
                        // dragged value; otherwise it is position over duration, clamped so a
                        // position past the end stays at 1. For example, 45000 ms of 180000 ms
                        // gives 0.25. A duration of 0 gives 0 instead of dividing by zero.
                        Spacer(modifier = Modifier.height(16.dp))

                        // Seek Slider
                        val sliderValue = if (isSeeking.value) seekSliderValue.value else if (totalDurationMs.value > 0) (currentPosMs.value.toFloat() / totalDurationMs.value.toFloat()).coerceIn(0f, 1f) else 0f

                        // The thumb and the played part of the track are white, and the unplayed
                        // part is white at 25% alpha, so the slider reads as one bar with a filled
                        // portion.
                        val sliderColors = SliderDefaults.colors(
                            thumbColor = spotifyWhite,
                            activeTrackColor = spotifyWhite,
                            inactiveTrackColor = Color.White.copy(alpha = 0.25f)
                        )

                        // Setting isSeeking before storing the dragged fraction makes the slider
                        // and time label follow the finger rather than the live position. On
                        // release, the player seeks to the fraction in milliseconds (0.5 of 200000
                        // ms is 100000 ms), and currentPosMs is written before isSeeking is
                        // cleared, so the first frame after the drag already reads the new position.
                        Slider(
                            value = sliderValue,
                            onValueChange = SeekSliderChangeAction(isSeeking, seekSliderValue),
                            onValueChangeFinished = SeekFinishedAction(activity, totalDurationMs, seekSliderValue, currentPosMs, isSeeking),
                            colors = sliderColors,
                            modifier = Modifier.fillMaxWidth().height(24.dp)
                        )

                        // Elapsed time is on the left and total time on the right. The 4.dp
                        // horizontal inset pulls both labels in slightly from the slider's ends.
                        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                            // During a drag this shows the time under the thumb, using the same
                            // fraction-to-ms formula as the release handler, so the label and the
                            // final position agree.
                            Text(
                                text = formatTime(if (isSeeking.value) (seekSliderValue.value * totalDurationMs.value).toLong() else currentPosMs.value),
                                color = spotifyGrey,
                                fontSize = 12.sp
                            )
                            // This shows totalDurationMs as it is, so unlike the left label it
                            // does not move while the user drags.
                            Text(
                                text = formatTime(totalDurationMs.value),
                                color = spotifyGrey,
                                fontSize = 12.sp
                            )
                        }

                        // The vertical gaps go from 16.dp above the slider to 12.dp above the
                        // controls.
                        Spacer(modifier = Modifier.height(12.dp))

                        // Playback control buttons
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            // This only flips the flag. activePlaylist is not reordered here.
                            IconButton(onClick = ToggleShuffleAction(activity, isShuffle)) {
                                // The icon is built from the isShuffle holder, so it shows the
                                // flag only after ToggleShuffleAction has written it.
                                ShuffleIconContent(isShuffle)()
                            }

                            // Previous receives the current position as well as the playlist and
                            // track, plus the same login and jam holders as play/pause. It is not
                            // given isShuffle.
                            IconButton(onClick = PlayPreviousAction(activity, activePlaylist, currentPosMs, currentTrack, currentUser, showMustLoginDialog, isPlaying, jamRoom)) {
                                SkipPreviousIcon.invoke()
                            }

                            // The backward seek is given only currentPosMs, while the forward
                            // action further on also receives totalDurationMs.
                            IconButton(onClick = SeekBackwardAction(activity, currentPosMs)) {
                                Replay10Icon.invoke()
                            }

                            // White Play Circle
                            Box(
                                modifier = Modifier
                                    .size(60.dp)
                                    .clip(CircleShape)
                                    .background(spotifyWhite)
                                    .clickable(onClick = PlayPauseAction(activity, isPlaying, jamRoom)),
                                contentAlignment = Alignment.Center
                            ) {
                                // The icon is driven by isPlaying, not by the click, so it changes
                                // only when that state is written.
                                Icon(
                                    imageVector = if (isPlaying.value) Icons.Default.Pause else Icons.Default.PlayArrow,
                                    contentDescription = null,
                                    tint = Color.Black,
                                    modifier = Modifier.size(30.dp)
                                )
                            }

                            // SeekForwardAction is the only seek control that gets
                            // totalDurationMs, so any limit at the end of the track is decided
                            // inside that action.
                            IconButton(onClick = SeekForwardAction(activity, totalDurationMs, currentPosMs)) {
                                Forward10Icon.invoke()
                            }

                            // Unlike the other controls, next calls playNext inside a lambda
                            // instead of passing an action object. It is the only skip control
                            // that is handed isShuffle.
                            IconButton(onClick = { playNext(activePlaylist, currentTrack, isShuffle, activity, currentUser, showMustLoginDialog, isPlaying, jamRoom) }) {
                                SkipNextIcon.invoke()
                            }

                            // A single flag drives both the icon (RepeatOne when on) and the tint.
                            IconButton(onClick = { isRepeat.value = !isRepeat.value }) {
                                // Repeat is toggled right in its lambda with no call into
                                // activity, unlike shuffle, which goes through
                                // ToggleShuffleAction.
                                Icon(
                                    if (isRepeat.value) Icons.Default.RepeatOne else Icons.Default.Repeat,
                                    null,
                                    tint = if (isRepeat.value) spotifyGreen else spotifyWhite,
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        }

                        // Together with the column's 24.dp bottom padding, this leaves 56.dp of
                        // space below the control row.
                        Spacer(modifier = Modifier.height(32.dp))
                }
            }

}
}
