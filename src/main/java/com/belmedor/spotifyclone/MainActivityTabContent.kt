/*
 * Renders the body of whichever bottom-navigation tab is selected, building every screen from
 * app-wide MutableState holders passed in by the owning activity. Each branch reads the state
 * values it needs while composing, so Compose recomposes that tab when any of them changes. The
 * callbacks are handler objects that receive the MutableState holders themselves rather than their
 * current values, so user actions can write results back into the shared state. The same handler
 * classes, with the same arguments, serve more than one tab.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only references to state owned elsewhere. Writing to any of these holders from a handler,
 * or from outside, is visible to every tab that reads it.
 */
class MainActivityTabContent(
    private val prefs: SharedPreferences,
    private val currentTab: MutableState<NavTab>, private val currentUser: MutableState<User?>, private val trendingTracks: MutableState<List<Track>>, private val glassCards: MutableState<Boolean>, private val activity: MainActivity, private val showMustLoginDialog: MutableState<Boolean>, private val currentTrack: MutableState<Track?>, private val activePlaylist: MutableState<List<Track>>, private val isPlaying: MutableState<Boolean>, private val jamRoom: MutableState<String?>, private val indoTracks: MutableState<List<Track>>, private val searchQuery: MutableState<String>, private val scope: CoroutineScope, private val searchResults: MutableState<List<Track>>, private val favoriteTracks: MutableState<List<Track>>, private val downloadedTracks: MutableState<List<Track>>, private val downloadedIds: MutableState<Set<String>>, private val downloadProgressMap: MutableState<Map<String, Int>>, private val downloadingId: MutableState<String?>, private val friends: MutableState<List<User>>, private val userDevices: MutableState<List<UserDevice>>, private val publicPlaylists: MutableState<List<CustomPlaylist>>, private val activePlaylistDetail: MutableState<CustomPlaylist?>, private val jamMembers: MutableState<Int>, private
    val currentTheme: MutableState<String>, private val glassButtons: MutableState<Boolean>, private val glassPlayer: MutableState<Boolean>, private val customBgUrl: MutableState<String>
) {
    /**
     * Declared as an extension on AnimatedContentScope, so it can only be called where such a
     * scope is the receiver. The scope itself is not used inside the body.
     */
    @Composable
    fun AnimatedContentScope.invoke(tab: NavTab) {
        // Exactly one branch is emitted per call. Any NavTab value not listed here falls to the
        // empty else branch and renders nothing.
        when (tab) {
            NavTab.HOME -> {
                // The 120dp bottom content padding leaves empty space after the last row, so the
                // final items can scroll clear of the screen's bottom edge.
                LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 120.dp), content = HomeTabContent(currentTab, currentUser, trendingTracks, glassCards, activity, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom, indoTracks))
            }
            NavTab.SEARCH -> {
                // The search header, the input field and the results list stack top to bottom
                // inside a 16dp inset.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Text("Cari", color = spotifyWhite, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(16.dp))

                    // The field is controlled: it shows only what searchQuery holds. Typed text
                    // therefore appears only once the handler writes it into that state.
                    OutlinedTextField(
                        value = searchQuery.value,
                        onValueChange = SearchQueryHandler(scope, searchQuery, searchResults), modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(6.dp)), placeholder = { Text("Cari lagu atau artis", color = Color.Gray) }, leadingIcon = { Icon(Icons.Default.Search, contentDescription = null, tint = Color.Black) }, singleLine = true, colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.Black, unfocusedTextColor = Color.Black, focusedContainerColor = Color.White, unfocusedContainerColor = Color.White, focusedBorderColor = Color.Transparent, unfocusedBorderColor = Color.Transparent
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // Results come from searchResults, so the list updates whenever that holder is
                    // replaced. Tapping a result gets the same login, current-track, playlist,
                    // playing and jam-room state that the Home tab uses.
                    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 120.dp), content = SearchResultsContent(searchResults, activity, currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom))
                }
            }
            NavTab.LIBRARY -> {
                // Lists, id sets and the progress map are passed as snapshots. Each download,
                // restore or playlist action is handed the holders it must update, and the screen
                // redraws from the new values on recomposition.
                LibraryFavoritesScreen(favoriteTracks = favoriteTracks.value, downloadedTracks = downloadedTracks.value, downloadedIds = downloadedIds.value, downloadProgressMap = downloadProgressMap.value, glassCards = glassCards.value, onTrackClick = TrackClickHandler(activity, currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom), onDownloadClick = TrackDownloadHandler(scope, activity, downloadedIds, downloadedTracks, downloadProgressMap, currentUser, downloadingId), onRecoverDownloads = OfflineRestoreAction(activity, downloadedTracks, downloadedIds, currentUser, scope, prefs, favoriteTracks, friends, userDevices, publicPlaylists), publicPlaylists = publicPlaylists.value, onCreatePlaylist = CreatePlaylistHandler(scope, currentUser, showMustLoginDialog, activity, publicPlaylists), onPlaylistClick = PlaylistSelectHandler(scope, activePlaylistDetail))
            }
            NavTab.TANYA_AI -> {
                // Playing one track and playing a whole list use different handlers, but both take
                // the same seven arguments. Both can therefore require login and set the current
                // track and playlist in the same way.
                TanyaAIScreen(currentUser = currentUser.value, onPlayTrack = TrackClickHandler(activity, currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom), onPlayAll = TrackListClickHandler(activity, currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom))
            }
            NavTab.PROFILE -> {
                // activeDeviceId is read from SharedPreferences with the key "spotify_device_id"
                // and is null when that key is absent. Compose does not observe that read, so a
                // changed id only shows after something else triggers recomposition. Each theme
                // and glass toggle handler gets prefs together with its own state holder.
                ProfileScreen(currentUser = currentUser.value, friends = friends.value, jamRoom = jamRoom.value, jamMembers = jamMembers.value, currentTheme = currentTheme.value, glassCards = glassCards.value, glassButtons = glassButtons.value, glassPlayer = glassPlayer.value, onLogin = LoginLauncher(scope, prefs, currentUser, activity, favoriteTracks, friends, userDevices, publicPlaylists, downloadedTracks, downloadedIds), onLogout = LogoutAction(prefs, currentUser, activity, favoriteTracks, friends, jamRoom, jamMembers), onAddFriend = AddFriendHandler(scope, currentUser, activity, prefs, favoriteTracks, friends, userDevices, publicPlaylists, downloadedTracks, downloadedIds), onUpdateBanner = BannerUrlHandler(scope, currentUser, prefs, activity), onCreateJamRoom = JamRoomHandler(activity, currentUser, jamRoom, scope, jamMembers, showMustLoginDialog, currentTrack, activePlaylist, isPlaying), onLeaveJamRoom = JamLeaveHandler(activity, jamRoom, jamMembers), onThemeChange = ThemeChangeHandler(prefs, currentTheme), onCustomBgChange = CustomBgHandler(prefs, customBgUrl), onGlassCardsChange = GlassCardsHandler(prefs, glassCards), onGlassButtonsChange = GlassButtonsHandler(prefs, glassButtons), onGlassPlayerChange = GlassPlayerToggleListener(prefs, glassPlayer), devices = userDevices.value, activeDeviceId = prefs.getString("spotify_device_id", null), onLogoutDevice = DeviceLogoutHandler(scope, currentUser, activity, prefs, favoriteTracks, friends, userDevices, publicPlaylists, downloadedTracks, downloadedIds))
            }
            else -> {}
        }
    }
}
