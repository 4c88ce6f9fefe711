/*
 * Builds the main screen as layers stacked in one full-size Box: an optional custom background
 * with a dark scrim, the tab area with the bottom navigation bar, a mini player, the sliding full
 * player, a playlist detail page and two dialogs. The class keeps no state of its own. It reads
 * the MutableState handles it was given, writes to some of them and passes them down to the child
 * content classes. Because later Box children draw over earlier ones, the order of blocks in
 * invoke decides which layer covers which.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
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
 * Every piece of screen state arrives as a shared MutableState handle, so a write made deep in
 * nested content is seen everywhere else that holds the same handle. For example, the login dialog
 * setting currentTab to PROFILE also moves the tab area and the navigation bar.
 */
class MainScreenContent(
    private val customBgUrl: MutableState<String>,
    private val currentTab: MutableState<NavTab>,
    private val prefs: SharedPreferences,
    private val currentUser: MutableState<User?>,
    private val trendingTracks: MutableState<List<Track>>,
    private val glassCards: MutableState<Boolean>,
    private val activity: MainActivity,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>,
    private val indoTracks: MutableState<List<Track>>,
    private val searchQuery: MutableState<String>,
    private val scope: CoroutineScope,
    private val searchResults: MutableState<List<Track>>,
    private val favoriteTracks: MutableState<List<Track>>,
    private val downloadedTracks: MutableState<List<Track>>,
    private val downloadedIds: MutableState<Set<String>>,
    private val downloadProgressMap: MutableState<Map<String, Int>>,
    private val downloadingId: MutableState<String?>,
    private val friends: MutableState<List<User>>,
    private val userDevices: MutableState<List<UserDevice>>,
    private val publicPlaylists: MutableState<List<CustomPlaylist>>,
    private val activePlaylistDetail: MutableState<CustomPlaylist?>,
    private val jamMembers: MutableState<Int>,
    private val currentTheme: MutableState<String>,
    private val glassButtons: MutableState<Boolean>,
    private val glassPlayer: MutableState<Boolean>,
    private val showFullPlayer: MutableState<Boolean>,
    private val showAddToPlaylistDialog: MutableState<Track?>,
    private val isSeeking: MutableState<Boolean>,
    private val seekSliderValue: MutableState<Float>,
    private val totalDurationMs: MutableState<Long>,
    private val currentPosMs: MutableState<Long>,
    private val isShuffle: MutableState<Boolean>,
    private val isRepeat: MutableState<Boolean>
) {
    // Called like a function from a composable. Reading each state's value here subscribes this
    // composition to it, so any write to these handles recomposes the affected layers.
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The URL is read once into a local, so the blank check and the image load see the
            // same value. A blank or whitespace-only URL skips both the image and its scrim.
            val customBg = customBgUrl.value
            if (customBg.isNotBlank()) {
                AsyncImage(model = customBg, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop )
                // The 65% black overlay is drawn only when a custom image is present. It darkens
                // that image under the light text.
                Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.65f)))
            }
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the tab area all the height left after the 58dp navigation bar,
                // which keeps the bar pinned at the bottom of the Column.
                Box(modifier = Modifier.weight(1f)) {
                    // AnimatedContent is keyed on currentTab's value and runs
                    // MainActivityTabTransition on each change. During a transition the lambda
                    // runs for both the old and the new tab, so content is built from the lambda's
                    // tab and not from currentTab.value. Each run creates a fresh
                    // MainActivityTabContent over the same shared handles.
                    AnimatedContent(targetState = currentTab.value, transitionSpec = MainActivityTabTransition, label = "iosTabTransition") { tab ->
                        with(MainActivityTabContent(prefs = prefs, currentTab = currentTab, currentUser = currentUser, trendingTracks = trendingTracks, glassCards = glassCards, activity = activity, showMustLoginDialog = showMustLoginDialog, currentTrack = currentTrack, activePlaylist = activePlaylist, isPlaying = isPlaying, jamRoom = jamRoom, indoTracks = indoTracks, searchQuery = searchQuery, scope = scope, searchResults = searchResults, favoriteTracks = favoriteTracks, downloadedTracks = downloadedTracks, downloadedIds = downloadedIds, downloadProgressMap = downloadProgressMap, downloadingId = downloadingId, friends = friends, userDevices = userDevices, publicPlaylists = publicPlaylists, activePlaylistDetail = activePlaylistDetail, jamMembers = jamMembers, currentTheme = currentTheme, glassButtons = glassButtons, glassPlayer = glassPlayer, customBgUrl = customBgUrl)) { invoke(tab) }
                    }
                }
                // glassPlayer switches between a translucent gradient bar with shadow and border
                // and a plain black one. The height is 58dp in both cases. In glass mode
                // containerColor must be Transparent, or the bar's own fill would cover the
                // gradient behind it.
                NavigationBar(
                    modifier = if (glassPlayer.value) Modifier.height(58.dp).shadow(16.dp, spotColor = Color.Black.copy(alpha = 0.6f)).background(Brush.verticalGradient(listOf(Color(0xFF28283C).copy(alpha = 0.55f), Color(0xFF141422).copy(alpha = 0.7f)))).border(BorderStroke(1.dp, Color.White.copy(alpha = 0.25f))) else Modifier.height(58.dp),
                    containerColor = if (glassPlayer.value) Color.Transparent else Color.Black
                ) { NavigationBarContent(currentTab = currentTab) }
            }
            // Mini player, floating just above the navigation bar
            currentTrack.value?.let { track ->
                Row(
                    modifier = if (glassPlayer.value) Modifier.align(Alignment.BottomCenter).padding(start = 8.dp, end = 8.dp, bottom = 66.dp).fillMaxWidth().height(56.dp).shadow(14.dp, RoundedCornerShape(8.dp), spotColor = Color.Black.copy(alpha = 0.5f)).clip(RoundedCornerShape(8.dp)).background(Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.22f), Color(0xFF1E1E2C).copy(alpha = 0.65f)))).border(BorderStroke(1.dp, Color.White.copy(alpha = 0.32f)), RoundedCornerShape(8.dp)).clickable(onClick = remember { OpenFullPlayerOne(showFullPlayer) }).padding(horizontal = 10.dp) else Modifier.align(Alignment.BottomCenter).padding(start = 8.dp, end = 8.dp, bottom = 66.dp).fillMaxWidth().height(56.dp).clip(RoundedCornerShape(8.dp)).background(spotifyCardBg).clickable(onClick = remember { OpenFullPlayerOne(showFullPlayer) }).padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The row holding this image sits at the bottom with 66dp of bottom padding,
                    // which is the 58dp bar plus an 8dp gap. It appears only while currentTrack is
                    // non-null. In both styles, taps go to a remembered OpenFullPlayerOne built
                    // from showFullPlayer, so the handler instance survives recomposition.
                    AsyncImage(model = track.thumbnail, contentDescription = null, modifier = Modifier.size(40.dp).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop )
                    Spacer(modifier = Modifier.width(10.dp))
                    // weight(1f) lets the text take the space left between the 40dp thumbnail plus
                    // 10dp gap and the button. Long titles and artists are cut to one line with an
                    // ellipsis instead of pushing the button out.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                        Text(text = track.title, color = spotifyWhite, fontSize = 13.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                        Text(text = track.artist, color = spotifyGrey, fontSize = 11.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                    // The icon reads isPlaying directly, so it updates whenever PlayPauseAction or
                    // any other code writes that state.
                    IconButton(onClick = PlayPauseAction(activity, isPlaying, jamRoom )) { PlayPauseIconContent(isPlayingState = isPlaying) }
                }
            }
            // Both conditions must hold, so setting showFullPlayer with no current track shows
            // nothing. The slide offset equals the full height, so the player rises from the
            // bottom edge and leaves the same way.
            AnimatedVisibility(
                visible = showFullPlayer.value && currentTrack.value != null,
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
            ) {
                // invoke(this) hands the AnimatedVisibility scope to the full player content. This
                // layer is declared after the mini player, so it draws on top of it.
                FullPlayerContent(currentTrack = currentTrack, favoriteTracks = favoriteTracks, showFullPlayer = showFullPlayer, jamRoom = jamRoom, jamMembers = jamMembers, downloadedIds = downloadedIds, downloadingId = downloadingId, downloadProgressMap = downloadProgressMap, scope = scope, activity = activity, downloadedTracks = downloadedTracks, currentUser = currentUser, showAddToPlaylistDialog = showAddToPlaylistDialog, isSeeking = isSeeking, seekSliderValue = seekSliderValue, totalDurationMs = totalDurationMs, currentPosMs = currentPosMs, isShuffle = isShuffle, activePlaylist = activePlaylist, showMustLoginDialog = showMustLoginDialog, isPlaying = isPlaying, isRepeat = isRepeat).invoke(this)
            }
            // A non-null activePlaylistDetail covers the tabs, the bar and both players with an
            // opaque dark page. Setting it back to null reveals them again. PlaylistListContent is
            // invoked with the LazyListScope to add its items, and the 140dp bottom content
            // padding lets the last rows scroll clear of the lower edge.
            activePlaylistDetail.value?.let { playlist -> Box(modifier = Modifier.fillMaxSize().background(spotifyDarkBg)) { LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 140.dp)) { PlaylistListContent(playlist = playlist, activePlaylistDetail = activePlaylistDetail, ctx = activity, currentUser = currentUser, showMustLoginDialog = showMustLoginDialog, currentTrack = currentTrack, activePlaylist = activePlaylist, isPlaying = isPlaying, jamRoom = jamRoom)(this) } } }
            // showAddToPlaylistDialog serves as both the visibility flag and the payload: a
            // non-null track opens the dialog and is the track handed to AddToPlaylistContent. The
            // dismiss handler is remembered, so it is not rebuilt on each recomposition.
            showAddToPlaylistDialog.value?.let { track -> AlertDialog(onDismissRequest = remember { DismissAddToPlaylistDialog(showAddToPlaylistDialog) }, confirmButton = { AddToPlaylistCancelButton(showAddToPlaylistDialog) }, title = { ChoosePlaylistTitle.invoke() }, text = { AddToPlaylistContent(track = track, publicPlaylists = publicPlaylists, scope = scope, activity = activity, showAddToPlaylistDialog = showAddToPlaylistDialog) }, shape = RoundedCornerShape(20.dp), containerColor = Color(0xFF1E1E1E)) }
            // The confirm button clears the flag and sets currentTab to PROFILE in the same click,
            // so one recomposition both closes the dialog and starts the tab transition.
            // Dismissing from outside only clears the flag and leaves the tab unchanged.
            if (showMustLoginDialog.value) { AlertDialog(onDismissRequest = remember { { showMustLoginDialog.value = false } }, confirmButton = { TextButton(onClick = { showMustLoginDialog.value = false; currentTab.value = NavTab.PROFILE }) { with(ProfileButtonText) { Content() } } }, dismissButton = { MustLoginButtonContent(showMustLoginDialog) }, title = { LoginRequiredTitle.Content() }, text = { LoginRequiredMessage.Content() }, shape = RoundedCornerShape(20.dp), containerColor = Color(0xFF1E1E1E)) }
        }
    }
}
