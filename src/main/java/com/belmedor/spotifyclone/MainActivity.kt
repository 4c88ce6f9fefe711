/*
 * Hosts the single screen and its playback. onCreate builds one ExoPlayer, restores the user and
 * look settings from SharedPreferences, and creates every piece of screen state as a MutableState.
 * It hands those same objects to the callback setup, to three coroutines and to the composed
 * content, so a write in one place is seen everywhere. play and sendJam use those states to start
 * a track and tell the jam room. onCreate must run before play, since exoPlayer is only assigned
 * there.
 */
package com.belmedor.spotifyclone

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import org.json.JSONObject
import java.io.File

// ==========================================
// OUR SPOTIFY COLOR PALETTE
// ==========================================
val SpotifyDarkBg = Color(0xFF121212)
val SpotifyCardBg = Color(0xFF282828)
val SpotifySurface = Color(0xFF242424)
val SpotifyGreen = Color(0xFF1DB954)
val SpotifyWhite = Color(0xFFFFFFFF)
val SpotifyGrey = Color(0xFFB3B3B3)
val SpotifyBlack = Color(0xFF000000)

/**
 * The start: holds the player, the HTTP client and the jam socket, builds the screen's states from
 * the saved preferences and starts the background work the screens rely on.
 */
class MainActivity : ComponentActivity() {
    // Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var exoPlayer: ExoPlayer
    // Created with the activity, so every use of okHttp shares one client and its connection pool.
    val okHttp = OkHttpClient()
    // Null while no jam connection is open; sendJam then sends nothing, and onDestroy closes it
    // when set.
    var sessionSocket: WebSocket? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exoPlayer = PlaybackService.initPlayer(this)
        // Any exception from starting the service is swallowed, so onCreate carries on with the
        // player made on the line above.
        runCatching { startService(Intent(this, PlaybackService::class.java)) }
        val prefs = getSharedPreferences("music_prefs", MODE_PRIVATE)
        val scope = lifecycleScope

        // The user is stored as Gson JSON under "user"; with no entry it is null, and play then
        // only opens the login dialog.
        val currentUser = mutableStateOf(prefs.getString("user", null)?.let { Gson().fromJson(it, User::class.java) })
        // These states are created once per onCreate rather than remembered in composition, so
        // those not read from prefs start empty for each new activity instance.
        val currentTab = mutableStateOf(NavTab.HOME)
        // Missing keys fall back to no custom background, the "spotify" theme and every glass
        // option off.
        val customBgUrl = mutableStateOf(prefs.getString("custom_bg", "") ?: "")
        val currentTheme = mutableStateOf(prefs.getString("theme", "spotify") ?: "spotify")
        val glassCards = mutableStateOf(prefs.getBoolean("glass_cards", false))
        val glassButtons = mutableStateOf(prefs.getBoolean("glass_buttons", false))
        val glassPlayer = mutableStateOf(prefs.getBoolean("glass_player", false))
        val trendingTracks = mutableStateOf(emptyList<Track>())
        val indoTracks = mutableStateOf(emptyList<Track>())
        val searchQuery = mutableStateOf("")
        val searchResults = mutableStateOf(emptyList<Track>())
        val favoriteTracks = mutableStateOf(emptyList<Track>())
        val downloadedTracks = mutableStateOf(emptyList<Track>())
        val downloadedIds = mutableStateOf(emptySet<String>())
        val downloadProgressMap = mutableStateOf(emptyMap<String, Int>())
        val downloadingId = mutableStateOf<String?>(null)
        val friends = mutableStateOf(emptyList<User>())
        val userDevices = mutableStateOf(emptyList<UserDevice>())
        val publicPlaylists = mutableStateOf(emptyList<CustomPlaylist>())
        val activePlaylistDetail = mutableStateOf<CustomPlaylist?>(null)
        val showMustLoginDialog = mutableStateOf(false)
        val currentTrack = mutableStateOf<Track?>(null)
        val activePlaylist = mutableStateOf(emptyList<Track>())
        val isPlaying = mutableStateOf(false)
        val jamRoom = mutableStateOf<String?>(null)
        val jamMembers = mutableStateOf(0)
        val showFullPlayer = mutableStateOf(false)
        val showAddToPlaylistDialog = mutableStateOf<Track?>(null)
        val isSeeking = mutableStateOf(false)
        val seekSliderValue = mutableStateOf(0f)
        val totalDurationMs = mutableStateOf(0L)
        val currentPosMs = mutableStateOf(0L)
        val isShuffle = mutableStateOf(false)
        val isRepeat = mutableStateOf(false)

        // The callbacks are wired before the coroutines start, using the same state objects the
        // screen reads.
        setUpPlaybackCallbacks(this, downloadedTracks, downloadedIds, activePlaylist, currentTrack, isShuffle, currentUser, showMustLoginDialog, isPlaying, jamRoom, currentPosMs)
        // lifecycleScope runs on the main thread and cancels all three jobs on destroy; only the
        // device poll moves to IO, and it gets its own coroutine scope as its first argument.
        scope.launch { loadHomeContent(trendingTracks, indoTracks, publicPlaylists, currentUser, scope, this@MainActivity, prefs, favoriteTracks, friends, userDevices, downloadedTracks, downloadedIds) }
        scope.launch(Dispatchers.IO) { pollUserDevices(this, prefs, currentUser, userDevices, this@MainActivity, favoriteTracks, friends) }
        scope.launch { pollPlaybackPosition(this@MainActivity, isPlaying, isSeeking, currentPosMs, totalDurationMs) }

        // Built once outside setContent, so recomposition reuses this content and the states it
        // captured.
        val content = MainScreenContent(customBgUrl, currentTab, prefs, currentUser, trendingTracks, glassCards, this, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom, indoTracks, searchQuery, scope, searchResults, favoriteTracks, downloadedTracks, downloadedIds, downloadProgressMap, downloadingId, friends, userDevices, publicPlaylists, activePlaylistDetail, jamMembers, currentTheme, glassButtons, glassPlayer, showFullPlayer, showAddToPlaylistDialog, isSeeking, seekSliderValue, totalDurationMs, currentPosMs, isShuffle, isRepeat)
        setContent {
            // With key Unit and a remembered effect, the listener setup runs once when the content
            // enters composition, and its dispose result runs when it leaves.
            DisposableEffect(Unit, remember { PlayerListenerEffect(this, isRepeat, activePlaylist, currentTrack, isShuffle, currentUser, showMustLoginDialog, isPlaying, jamRoom) })
            MaterialTheme(colorScheme = darkColorScheme(background = spotifyDarkBg, surface = spotifyDarkBg)) { Surface(Modifier.fillMaxSize(), color = spotifyDarkBg) { content() } }
        }
    }

    override fun onDestroy() {
        // Close code 1000 is a normal WebSocket closure.
        sessionSocket?.close(1000, null)
        super.onDestroy()
    }

    /**
     * Plays one track: without a signed-in user only the login dialog opens. The queue becomes
     * fullQueue; inside a jam the track is sent to the room unless sendToJam is false.
     */
    fun play(
        currentUser: MutableState<User?>,
        showMustLoginDialog: MutableState<Boolean>,
        currentTrack: MutableState<Track?>,
        activePlaylist: MutableState<List<Track>>,
        isPlaying: MutableState<Boolean>,
        jamRoom: MutableState<String?>,
        track: Track,
        sendToJam: Boolean = true,
        fullQueue: List<Track> = listOf(track),
    ) {
        // With no signed-in user, nothing changes and nothing plays.
        if (currentUser.value == null) {
            showMustLoginDialog.value = true
            return
        }
        currentTrack.value = track
        // The queue lives only in this state; the player holds just this one item.
        activePlaylist.value = fullQueue
        // For id "abc" this checks filesDir/offline/abc.mp3; a missing or empty file has length 0,
        // so playback falls back to the stream URL.
        val offline = File(getOfflineDir(), "${track.id}.mp3")
        val uri = if (offline.length() > 0) Uri.fromFile(offline) else Uri.parse(ApiClient.streamUrl(track.id))
        val metadata = MediaMetadata.Builder().setTitle(track.title).setArtist(track.artist)
            .setArtworkUri(track.thumbnail?.let(Uri::parse)).build()
        // setMediaItem replaces whatever the player held, so the previous track stops.
        exoPlayer.setMediaItem(MediaItem.Builder().setMediaId(track.id).setUri(uri).setMediaMetadata(metadata).build())
        exoPlayer.prepare()
        exoPlayer.play()
        // Set at once rather than on a player event, so the UI switches before buffering ends.
        isPlaying.value = true
        // With sendToJam false the track plays only here; the room is told only while a jam is
        // joined.
        if (sendToJam && jamRoom.value != null) sendJam("PLAY_TRACK", track)
    }

    /** Sends one jam event to the room; nothing is sent outside a jam. */
    fun sendJam(type: String, track: Track? = null) {
        // The message shape is {"type", "track": {id, title, artist, thumbnail}}, and the track
        // object is left out when track is null.
        val msg = JSONObject().put("type", type)
        // org.json drops a key put with a null value, so a track without a thumbnail is sent
        // without that field.
        track?.let { msg.put("track", JSONObject().put("id", it.id).put("title", it.title).put("artist", it.artist).put("thumbnail", it.thumbnail)) }
        sessionSocket?.send(msg.toString())
    }

    // mkdirs runs on every call, so the folder is created on first use; its false result for an
    // existing folder is ignored.
    fun getOfflineDir(): File = File(filesDir, "offline").apply { mkdirs() }

    /** The offline list is kept beside the downloaded files. */
    fun saveOfflineMeta(tracks: List<Track>) {
        // writeText replaces offline.json whole, so callers must pass the full list each time.
        File(getOfflineDir(), "offline.json").writeText(Gson().toJson(tracks))
    }
}
