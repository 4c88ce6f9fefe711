// Stand-in for the app's server (can't be had here): a small working in-memory server on
// MockWebServer for the music, user, playlist, friend, jam and AI endpoints the app calls. Tracks,
// categories and seed playlists come from stubs/catalogue.json; everything else is kept in memory.
// Run stubserver.StubServer (optional arg: port) to use it by hand.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.time.Instant

class StubServer(cataloguePath: String = "stubs/catalogue.json") {
    private class Http(val code: Int, msg: String) : Exception(msg)

    private val cat = Catalogue.load(cataloguePath)
    private val byId = cat.tracks.associateBy { it.id }
    private val gson = GsonBuilder().serializeNulls().create()
    private val lock = Any()
    private val seqs = HashMap<String, Int>()
    private val _users = LinkedHashMap<String, User>()
    private val passwords = HashMap<String, String>()
    private val _devices = HashMap<String, LinkedHashMap<String, UserDevice>>()
    private val _favorites = HashMap<String, MutableList<Track>>()
    private val _offline = HashMap<String, MutableList<Track>>()
    private val _playlists = LinkedHashMap<String, Playlist>()
    private val _friends = HashMap<String, LinkedHashSet<String>>()
    private val _convs = LinkedHashMap<String, AiConversation>()
    private val jam = JamRooms()
    private var server: MockWebServer? = null

    /** Users by username. */
    val users: Map<String, User> get() = synchronized(lock) { LinkedHashMap(_users) }
    /** Devices by user id, in login order. */
    val devices: Map<String, List<UserDevice>> get() = synchronized(lock) { _devices.mapValues { it.value.values.toList() } }
    /** Favourites by user id, newest first. */
    val favorites: Map<String, List<Track>> get() = synchronized(lock) { _favorites.mapValues { it.value.toList() } }
    /** Offline tracks by user id, in sync order. */
    val offline: Map<String, List<Track>> get() = synchronized(lock) { _offline.mapValues { it.value.toList() } }
    /** Playlists by id (seeds first, then in creation order). */
    val playlists: Map<String, Playlist> get() = synchronized(lock) { LinkedHashMap(_playlists) }
    /** Friend user ids by user id. */
    val friends: Map<String, Set<String>> get() = synchronized(lock) { _friends.mapValues { it.value.toSet() } }
    /** Member count by open jam room. */
    val jamRooms: Map<String, Int> get() = jam.counts
    /** AI conversations by id, least recently updated first. */
    val aiConversations: Map<String, AiConversation> get() = synchronized(lock) { LinkedHashMap(_convs) }

    val baseUrl: String get() = "http://127.0.0.1:${server!!.port}/"

    init {
        cat.playlists.orEmpty().forEach { s ->
            val ts = s.tracks.mapNotNull { byId[it] }
            _playlists[s.id] = Playlist(s.id, s.user_id, s.creator_name, s.title, s.description, s.cover_url, ts.size, s.created_at, ts)
        }
    }

    fun start(port: Int = 0): StubServer {
        server = MockWebServer().also {
            it.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = try {
                    route(request)
                } catch (e: Http) {
                    err(e.code, e.message!!)
                } catch (e: Exception) {
                    err(400, e.message ?: "bad request")
                }
            }
            it.start(InetAddress.getByName("127.0.0.1"), port)
        }
        return this
    }

    fun shutdown() {
        server?.shutdown()
    }

    private fun json(code: Int, body: Any) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))
    private fun ok(vararg kv: Pair<String, Any?>) = json(200, linkedMapOf(*kv))
    private fun err(code: Int, msg: String) = json(code, mapOf("status" to "error", "message" to msg))
    private fun nextId(prefix: String) = prefix + seqs.merge(prefix, 1, Int::plus)
    private fun now() = Instant.now().toString()
    private fun JsonObject.s(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
    private fun JsonObject.req(k: String): String = s(k)?.takeIf { it.isNotBlank() } ?: throw Http(400, "missing $k")
    private fun hay(t: Track) = "${t.title} ${t.artist} ${t.album.orEmpty()}".lowercase()
    private fun category(id: String) = cat.categories[id]?.mapNotNull { byId[it] }
    private fun userById(id: String) = _users.values.firstOrNull { it.id == id }
    private fun needUser(id: String) = userById(id) ?: throw Http(404, "User tidak ditemukan")
    private fun needPlaylist(id: String) = _playlists[id] ?: throw Http(404, "Playlist tidak ditemukan")
    private fun trackOf(b: JsonObject, id: String) =
        byId[id] ?: Track(id, b.s("title") ?: id, b.s("artist") ?: "", null, null, b.s("thumbnail"))

    private fun route(r: RecordedRequest): MockResponse {
        val url = r.requestUrl ?: throw Http(400, "no url")
        val key = r.method + " " + url.pathSegments.filter { it.isNotEmpty() }.joinToString("/")
        val b: JsonObject by lazy { runCatching { JsonParser.parseString(r.body.readUtf8()).asJsonObject }.getOrElse { JsonObject() } }
        fun on(re: String) = Regex(re).matchEntire(key)?.groupValues?.drop(1)
        val any = "([^/]+)"

        on("GET ws/$any")?.let { (room) ->
            if (!r.getHeader("Upgrade").equals("websocket", true)) throw Http(400, "WebSocket only")
            return MockResponse().withWebSocketUpgrade(jam.listener(room, url.queryParameter("user_id") ?: "anonymous"))
        }
        on("GET api/search")?.let {
            val words = url.queryParameter("q").orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
            return ok("results" to cat.tracks.filter { t -> words.any { hay(t).contains(it) } })
        }
        on("GET api/category/$any")?.let { (id) ->
            return ok("results" to (category(id) ?: throw Http(404, "Kategori tidak ditemukan")))
        }
        on("GET api/stream/$any")?.let { (id) ->
            val i = cat.tracks.indexOfFirst { it.id == id }
            if (i < 0) throw Http(404, "Lagu tidak ditemukan")
            return MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(toneWav(pitchOf(i))))
        }
        on("POST api/auth/register")?.let {
            val name = b.req("username")
            val pw = b.req("password")
            synchronized(lock) {
                if (name in _users) throw Http(409, "Username sudah dipakai")
                val u = User(nextId("u"), name, b.s("display_name")?.takeIf { it.isNotBlank() } ?: name, null)
                _users[name] = u
                passwords[u.id] = pw
                return ok("status" to "success", "user" to u)
            }
        }
        on("POST api/auth/login")?.let {
            synchronized(lock) {
                val u = _users[b.req("username")]?.takeIf { passwords[it.id] == b.s("password") }
                    ?: throw Http(401, "Username atau password salah")
                b.s("device_id")?.let { d ->
                    val m = _devices.getOrPut(u.id) { LinkedHashMap() }
                    val t = now()
                    m[d] = UserDevice(d, b.s("device_name") ?: "Perangkat", b.s("device_type") ?: "unknown", "127.0.0.1", t, m[d]?.created_at ?: t)
                }
                return ok("status" to "success", "user" to u)
            }
        }
        on("POST api/user/banner")?.let {
            synchronized(lock) {
                val u = needUser(b.req("user_id")).copy(banner_url = b.s("banner_url"))
                _users[u.username] = u
                return ok("status" to "success", "banner_url" to u.banner_url)
            }
        }
        on("POST api/favorites/toggle")?.let {
            val tid = b.req("track_id")
            synchronized(lock) {
                val uid = needUser(b.req("user_id")).id
                val l = _favorites.getOrPut(uid) { mutableListOf() }
                val fav = !l.removeIf { it.id == tid }
                if (fav) l.add(0, trackOf(b, tid))
                return ok("status" to "success", "track_id" to tid, "is_favorite" to fav)
            }
        }
        on("GET api/favorites/$any")?.let { (uid) ->
            synchronized(lock) { return ok("user_id" to needUser(uid).id, "favorites" to _favorites[uid].orEmpty()) }
        }
        on("GET api/user/devices/$any")?.let { (uid) ->
            synchronized(lock) { return ok("devices" to _devices[needUser(uid).id]?.values?.toList().orEmpty()) }
        }
        on("POST api/user/devices/logout")?.let {
            synchronized(lock) {
                val uid = needUser(b.req("user_id")).id
                _devices[uid]?.remove(b.req("device_id")) ?: throw Http(404, "Perangkat tidak ditemukan")
                return ok("status" to "success")
            }
        }
        on("POST api/user/offline/(sync|delete)")?.let { (op) ->
            val tid = b.req("track_id")
            synchronized(lock) {
                val l = _offline.getOrPut(needUser(b.req("user_id")).id) { mutableListOf() }
                l.removeIf { it.id == tid }
                if (op == "sync") l.add(trackOf(b, tid))
                return ok("status" to "success", "track_id" to tid)
            }
        }
        on("GET api/user/offline/$any")?.let { (uid) ->
            synchronized(lock) { return ok("user_id" to needUser(uid).id, "offline_tracks" to _offline[uid].orEmpty()) }
        }
        on("POST api/(ai/)?playlists/(create|save)")?.let {
            val title = b.req("title")
            val tracks = b.get("tracks")?.let { gson.fromJson(it, Array<Track>::class.java).toList() }.orEmpty()
            synchronized(lock) {
                val u = needUser(b.req("user_id"))
                val p = Playlist(nextId("pl"), u.id, b.s("creator_name") ?: u.display_name, title, b.s("description") ?: "",
                    b.s("cover_url"), tracks.size, now(), tracks)
                _playlists[p.id] = p
                return ok("status" to "success", "playlist" to p)
            }
        }
        on("GET api/playlists/public")?.let {
            synchronized(lock) { return ok("playlists" to _playlists.values.reversed()) }
        }
        on("GET api/playlists/user/$any")?.let { (uid) ->
            synchronized(lock) { return ok("playlists" to _playlists.values.filter { it.user_id == uid }.reversed()) }
        }
        on("GET api/playlists/$any")?.let { (id) ->
            synchronized(lock) { return ok("playlist" to needPlaylist(id)) }
        }
        on("POST api/playlists/(add|remove)-track")?.let { (op) ->
            val tid = b.req("track_id")
            synchronized(lock) {
                val p = needPlaylist(b.req("playlist_id"))
                val has = p.tracks.any { it.id == tid }
                val ts = if (op == "add") if (has) p.tracks else p.tracks + trackOf(b, tid) else p.tracks.filter { it.id != tid }
                _playlists[p.id] = p.copy(tracks = ts, track_count = ts.size)
                return ok("status" to "success", "changed" to (ts.size != p.tracks.size), "track_count" to ts.size)
            }
        }
        on("GET api/friends/$any")?.let { (uid) ->
            synchronized(lock) { return ok("friends" to _friends[needUser(uid).id].orEmpty().mapNotNull { userById(it) }) }
        }
        on("POST api/friends/add")?.let {
            synchronized(lock) {
                val me = needUser(b.req("user_id"))
                val q = b.req("friend_id_or_username")
                val f = userById(q) ?: _users[q] ?: throw Http(404, "Pengguna tidak ditemukan")
                if (f.id == me.id) throw Http(400, "Tidak bisa berteman dengan diri sendiri")
                _friends.getOrPut(me.id) { LinkedHashSet() }.add(f.id)
                _friends.getOrPut(f.id) { LinkedHashSet() }.add(me.id)
                return ok("status" to "success", "friend" to f)
            }
        }
        on("POST api/ai/chat")?.let { return aiChat(b.req("user_id"), b.req("message"), b.s("conversation_id")?.takeIf { it.isNotBlank() }) }
        on("GET api/ai/conversations/$any")?.let { (uid) ->
            synchronized(lock) {
                val cs = if (uid == "GUEST") emptyList() else _convs.values.filter { it.user_id == uid }.reversed()
                return ok("conversations" to cs.map { mapOf("id" to it.id, "title" to it.title, "created_at" to it.created_at, "updated_at" to it.updated_at) })
            }
        }
        on("GET api/ai/messages/$any")?.let { (cid) ->
            synchronized(lock) {
                val c = _convs[cid]?.takeIf { it.user_id == url.queryParameter("user_id") } ?: throw Http(404, "Percakapan tidak ditemukan")
                return ok("messages" to c.messages)
            }
        }
        throw Http(404, "Tidak ada: $key")
    }

    /** Plain keyword matcher standing in for the assistant; falls back to the trending category. */
    private fun aiChat(uid: String, text: String, cid: String?): MockResponse {
        val words = text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.length >= 3 }.distinct()
        val hits = cat.tracks.filter { t -> words.any { hay(t).contains(it) } }
        val tracks = hits.ifEmpty { category("trending").orEmpty() }
        val reply = if (hits.isNotEmpty())
            "Aku menemukan ${hits.size} lagu untuk \"${words.filter { w -> hits.any { hay(it).contains(w) } }.joinToString(", ")}\". Selamat mendengarkan!"
        else "Belum ada lagu yang cocok dengan \"${text.take(30)}\", jadi ini ${tracks.size} lagu yang sedang tren."
        synchronized(lock) {
            val t = now()
            val c = if (cid == null) AiConversation(nextId("c"), uid, text.take(40), t, t, emptyList())
            else _convs[cid]?.takeIf { it.user_id == uid } ?: throw Http(404, "Percakapan tidak ditemukan")
            val mine = AiMessage(nextId("m"), "user", text, null)
            val answer = AiMessage(nextId("m"), "assistant", reply, mapOf("tracks" to tracks, "theme" to null))
            _convs.remove(c.id)
            _convs[c.id] = c.copy(updated_at = t, messages = c.messages + mine + answer)
            return ok("conversation_id" to c.id, "message" to answer)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val s = StubServer().start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println(s.baseUrl)
            Thread.currentThread().join()
        }
    }
}
