/*
 * Helpers for the main screen. They keep the signed-in user, rebuild the offline list from disk,
 * toggle favourites on the server, open and close the jam socket, and supply two row modifiers.
 * None of them holds state of its own: each writes the Compose state holders its caller passes in.
 * The jam functions also own the activity's sessionSocket and always close the old socket before
 * replacing it.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File

/** Keeps the signed-in user in state and in prefs; null signs out. */
fun saveUser(prefs: SharedPreferences, currentUser: MutableState<User?>, activity: MainActivity, user: User?) {
    currentUser.value = user
    // The user is stored as JSON under the key "user", the same key launchApp writes in the tests.
    // Passing null to putString removes the key, and apply writes in the background.
    prefs.edit().putString("user", user?.let { Gson().toJson(it) }).apply()
}

/** Reads the saved offline list back, keeping only the tracks whose file is still there. */
fun refreshOfflineList(activity: MainActivity, downloadedTracks: MutableState<List<Track>>, downloadedIds: MutableState<Set<String>>) {
    val meta = File(activity.getOfflineDir(), "offline.json")
    val saved: List<Track> = if (meta.exists()) Gson().fromJson(meta.readText(), object : TypeToken<List<Track>>() {}.type) else emptyList()
    // A track is kept only if its id.mp3 file has a length above 0. A missing file also reports
    // length 0, so deleted or failed downloads drop out.
    val present = saved.filter { File(activity.getOfflineDir(), "${it.id}.mp3").length() > 0 }
    downloadedTracks.value = present
    downloadedIds.value = present.map { it.id }.toSet()
}

/** Toggles the track on the server and applies the answer; nothing happens without a user. */
fun toggleFav(scope: CoroutineScope, currentUser: MutableState<User?>, favoriteTracks: MutableState<List<Track>>, track: Track) {
    val user = currentUser.value ?: return
    scope.launch(Dispatchers.IO) {
        // Any network or server failure is swallowed here, which leaves favoriteTracks unchanged.
        runCatching {
            val res = ApiClient.api.toggleFavorite(ToggleFavPayload(user.id, track.id, track.title, track.artist, track.thumbnail ?: ""))
            withContext(Dispatchers.Main) { toggleFavTracks(res, track, favoriteTracks) }
        }
    }
}

/** Opens the room's socket at wsBase; a user is needed. */
fun joinJam(
    activity: MainActivity,
    currentUser: MutableState<User?>,
    jamRoom: MutableState<String?>,
    scope: CoroutineScope,
    jamMembers: MutableState<Int>,
    showMustLoginDialog: MutableState<Boolean>,
    currentTrack: MutableState<Track?>,
    activePlaylist: MutableState<List<Track>>,
    isPlaying: MutableState<Boolean>,
    room: String
) {
    // Without a user, only the login dialog is raised; the socket and the room stay as they were.
    val user = currentUser.value ?: run { showMustLoginDialog.value = true; return }
    // Code 1000 is a normal WebSocket closure; any earlier room's socket is ended before the new
    // one takes its place.
    activity.sessionSocket?.close(1000, null)
    jamRoom.value = room
    // Room and user id are URL-encoded, so a room named "a b" becomes wsBase/a%20b?user_id=….
    val request = Request.Builder().url("${ApiClient.wsBase}/${Uri.encode(room)}?user_id=${Uri.encode(user.id)}").build()
    activity.sessionSocket = activity.okHttp.newWebSocket(request, JamWebSocketListener(user, scope, jamMembers, activity, currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom))
}

/**
 * Closes the room socket normally and clears it, so a later joinJam starts clean, then resets the
 * room and the member count. Calling it outside a room only resets the state.
 */
fun leaveJam(activity: MainActivity, jamRoom: MutableState<String?>, jamMembers: MutableState<Int>) {
    activity.sessionSocket?.close(1000, null)
    activity.sessionSocket = null
    jamRoom.value = null
    jamMembers.value = 0
}

/** Shrinks while pressed, then runs onClick. */
fun Modifier.iosBouncyClick(scaleDown: Float = 0.95f, onClick: () -> Unit): Modifier = composed {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // Animates the scale between 1 and scaleDown. With the default of 0.95, a press shrinks the
    // element to 95 percent and releasing it grows the element back.
    val scale by animateFloatAsState(if (pressed) scaleDown else 1f, label = "bouncy")
    // indication = null turns off the ripple, so the scale is the only feedback for a press.
    graphicsLayer { scaleX = scale; scaleY = scale }.clickable(interactionSource = interaction, indication = null, onClick = onClick)
}

/** A frosted translucent card when glass is on, the plain card colour otherwise. */
fun Modifier.liquidGlassRow(glass: Boolean): Modifier {
    val shape = RoundedCornerShape(8.dp)
    // Clipping comes first so the gradient is cut to the 8.dp corners. The gradient runs from 18
    // percent white to the 0xFF1E1E2C colour at 60 percent, and a 30 percent white 1.dp outline is
    // added on top.
    return if (glass) clip(shape).background(Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.18f), Color(0xFF1E1E2C).copy(alpha = 0.6f))))
        .border(BorderStroke(1.dp, Color.White.copy(alpha = 0.3f)), shape)
    else clip(shape).background(spotifyCardBg)
}
