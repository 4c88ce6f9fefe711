/*
 * Reacts to messages from a shared listening session over an OkHttp WebSocket. Each text frame is
 * parsed as JSON, and a member_count field updates the member counter. PLAY_TRACK, PAUSE and
 * RESUME events from other users are passed on the main dispatcher to the activity or to the pause
 * and resume actions, which drive the player and playback state. Closing the socket clears the
 * room and resets the count to zero.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class JamWebSocketListener(
    private val user: User,
    private val scope: CoroutineScope,
    private val jamMembers: MutableState<Int>,
    private val activity: MainActivity,
    private val currentUser: MutableState<User?>,
    private val showMustLoginDialog: MutableState<Boolean>,
    private val currentTrack: MutableState<Track?>,
    private val activePlaylist: MutableState<List<Track>>,
    private val isPlaying: MutableState<Boolean>,
    private val jamRoom: MutableState<String?>
) : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) {
        // Any parse error, such as invalid JSON or a missing required key, is swallowed. Fields
        // applied before the error, like the member count, stay applied.
        runCatching {
            val msg = JSONObject(text)
            val type = msg.optString("type")
            if (msg.has("member_count")) {
                jamMembers.value = msg.getInt("member_count")
            }
            // Events sent by this user are ignored
            if (type == "PLAY_TRACK" && msg.optString("by") != user.id) {
                val t = msg.getJSONObject("track")
                val track = Track(
                    id = t.getString("id"),
                    title = t.getString("title"),
                    artist = t.getString("artist"),
                    null,
                    null,
                    thumbnail = t.optString("thumbnail")
                )
                // Listener callbacks arrive off the main thread, so playback work is posted to
                // Dispatchers.Main.
                scope.launch(Dispatchers.Main) {
                    activity.joinJamPlayTrack(track, currentUser, showMustLoginDialog, currentTrack, activePlaylist, isPlaying, jamRoom)
                }
            }
            if (type == "PAUSE" && msg.optString("by") != user.id) scope.launch(Dispatchers.Main) { PauseJamPlayback(activity, isPlaying).invoke(this) }
            if (type == "RESUME" && msg.optString("by") != user.id) scope.launch(Dispatchers.Main) { ResumeJamPlayback(activity, isPlaying).invoke(this) }
        }
    }
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        jamRoom.value = null
        jamMembers.value = 0
    }
}
