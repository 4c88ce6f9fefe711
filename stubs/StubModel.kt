// Stand-in for the app's server (can't be had here): the JSON shapes it serves (keys as in the
// app's data classes), the catalogue file loader and the generated WAV tone used for streams.
package stubserver

import com.google.gson.Gson
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

data class Track(val id: String, val title: String, val artist: String, val album: String?, val duration: String?, val thumbnail: String?)
data class User(val id: String, val username: String, val display_name: String, val banner_url: String?)
data class UserDevice(val id: String, val device_name: String, val device_type: String, val ip_address: String?, val last_active: String?, val created_at: String?)
data class Playlist(
    val id: String, val user_id: String, val creator_name: String, val title: String, val description: String?,
    val cover_url: String?, val track_count: Int, val created_at: String?, val tracks: List<Track>
)
data class AiMessage(val id: String, val role: String, val content: String, val metadata: Map<String, Any?>?)
data class AiConversation(val id: String, val user_id: String, val title: String, val created_at: String, val updated_at: String, val messages: List<AiMessage>)

/** stubs/catalogue.json: tracks, categories (name -> track ids) and seed playlists (track ids). */
class Catalogue(val tracks: List<Track>, val categories: Map<String, List<String>>, val playlists: List<Seed>?) {
    class Seed(val id: String, val user_id: String, val creator_name: String, val title: String, val description: String?,
               val cover_url: String?, val created_at: String?, val tracks: List<String>)

    companion object {
        fun load(path: String): Catalogue {
            val f = File(path)
            val text = if (f.isFile) f.readText()
            else Catalogue::class.java.getResourceAsStream("/catalogue.json")?.reader()?.readText() ?: error("no catalogue at $path")
            return Gson().fromJson(text, Catalogue::class.java)
        }
    }
}

/** 16-bit mono PCM WAV, [seconds] long at [rate] Hz, a sine at [freq] Hz with short fades. */
fun toneWav(freq: Double, seconds: Double = 60.0, rate: Int = 8000): ByteArray {
    val n = (rate * seconds).toInt()
    val b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
    b.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(n * 2)
    for (i in 0 until n) {
        val env = minOf(1.0, i / 400.0, (n - i) / 400.0)
        b.putShort((sin(2 * PI * freq * i / rate) * env * 9000).toInt().toShort())
    }
    return b.array()
}

/** Pitch for the catalogue's [index]-th track: semitones up from A3. */
fun pitchOf(index: Int) = 220.0 * 2.0.pow(index % 24 / 12.0)
