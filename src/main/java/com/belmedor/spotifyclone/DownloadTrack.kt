/*
 * Streams one track's audio over HTTP into an .mp3 file in the offline directory on an IO
 * coroutine, and switches to the main thread for each state change and toast. downloadingId marks
 * the busy track and downloadProgressMap holds its percent, and both are cleared on success or
 * failure. On success, the track replaces any entry with the same id in the offline list, then the
 * id set and saved metadata are updated, and the download is synced for a signed-in user.
 */
package com.belmedor.spotifyclone

import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

fun downloadTrack(
    scope: CoroutineScope,
    activity: MainActivity,
    downloadedIds: MutableState<Set<String>>,
    downloadedTracks: MutableState<List<Track>>,
    downloadProgressMap: MutableState<Map<String, Int>>,
    currentUser: MutableState<User?>,
    downloadingId: MutableState<String?>,
    track: Track
) {
    // This is set before the coroutine starts, so the UI marks the track as busy at once.
    downloadingId.value = track.id
    scope.launch(Dispatchers.IO) { with(activity) {
    val request = Request.Builder().url(ApiClient.streamUrl(track.id)).build()
    val response = runCatching { okHttp.newCall(request).execute() }.getOrNull()
    val body = if (response?.isSuccessful == true) response.body else null
    // This is the shared failure path: on the main thread it clears the busy marker and this
    // track's progress entry, and leaves other tracks' progress untouched.
    suspend fun failed() = withContext(Dispatchers.Main) {
        downloadingId.value = null
        downloadProgressMap.value = downloadProgressMap.value - track.id
        Toast.makeText(applicationContext, "Gagal mengunduh lagu", Toast.LENGTH_SHORT).show()
    }
    if (body == null) {
        // This closes an unsuccessful response; a null response means the call itself threw.
        response?.close()
        failed()
        return@launch
    }
    val totalLength = body.contentLength()
    val outputFile = File(getOfflineDir(), "${track.id}.mp3")
    var downloaded = 0L
    var lastNotifiedPercent = 0
    // A read or write that fails partway removes the partial file and takes the failure path.
    val copied = runCatching { body.byteStream().use { input ->
        outputFile.outputStream().use { output ->
            val data = ByteArray(8 * 1024)
            var count = input.read(data)
            while (count != -1) {
                output.write(data, 0, count)
                downloaded += count
                // When the length is unknown (contentLength returns -1), no progress updates are
                // posted.
                if (totalLength > 0) {
                    // Capped at 99 so that 100% is only shown once the file is saved
                    val percent = ((downloaded * 100) / totalLength).toInt().coerceIn(0, 99)
                    // This posts to the main thread only when the whole percent changes; for
                    // example, 4,096 of 400,000 bytes gives 1.
                    if (percent != lastNotifiedPercent) {
                        lastNotifiedPercent = percent
                        withContext(Dispatchers.Main) {
                            downloadProgressMap.value = downloadProgressMap.value + (track.id to percent)
                        }
                    }
                }
                count = input.read(data)
            }
        }
    } }
    if (copied.isFailure) {
        outputFile.delete()
        failed()
        return@launch
    }
    // Any earlier entry with the same id is dropped before appending, so a re-download moves the
    // track to the end without duplicating it.
    val updatedOffline = downloadedTracks.value.filterNot { it.id == track.id } + track
    withContext(Dispatchers.Main) {
        downloadedTracks.value = updatedOffline
        downloadedIds.value = updatedOffline.map { it.id }.toSet()
        saveOfflineMeta(updatedOffline)
        downloadingId.value = null
        downloadProgressMap.value = downloadProgressMap.value - track.id
        Toast.makeText(applicationContext, "100% Tersimpan offline!", Toast.LENGTH_SHORT).show()
    }
    // Sync errors are swallowed, because the local download already counts as done.
    currentUser.value?.let { user ->
        runCatching { ApiClient.api.syncOfflineTrack(OfflineTrackPayload(user.id, track.id, track.title, track.artist, track.thumbnail)) }
    }
} }
}
