// Stand-in for the app's server (can't be had here): jam rooms over WebSocket. Joining or leaving
// sends {"type":"MEMBER_COUNT","member_count":n} to the room; a member's JSON messages with a
// "type" go to the other members with "by" (sender's user id) and "member_count" added.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class JamRooms {
    private val rooms = HashMap<String, LinkedHashMap<WebSocket, String>>()

    /** Member count per open room. */
    val counts: Map<String, Int> get() = synchronized(this) { rooms.mapValues { it.value.size } }

    fun listener(room: String, userId: String) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val all = synchronized(this@JamRooms) { rooms.getOrPut(room) { LinkedHashMap() }.also { it[webSocket] = userId }.keys.toList() }
            tellCount(all)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val msg = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            if (!msg.has("type")) return
            val members = synchronized(this@JamRooms) { rooms[room]?.keys?.toList() } ?: return
            msg.addProperty("by", userId)
            msg.addProperty("member_count", members.size)
            members.filter { it !== webSocket }.forEach { it.send(msg.toString()) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            leave(webSocket)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = leave(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = leave(webSocket)

        private fun leave(ws: WebSocket) {
            val rest = synchronized(this@JamRooms) {
                val m = rooms[room] ?: return
                if (m.remove(ws) == null) return
                if (m.isEmpty()) rooms.remove(room)
                m.keys.toList()
            }
            tellCount(rest)
        }
    }

    private fun tellCount(members: List<WebSocket>) {
        val msg = JsonObject().apply { addProperty("type", "MEMBER_COUNT"); addProperty("member_count", members.size) }.toString()
        members.forEach { it.send(msg) }
    }
}
