/*
 * Runs the library features through real taps against the stub server. It covers favouriting from
 * the full player, downloading for offline use and restoring after a relaunch, a failed download
 * that is retried, and creating, opening and filling playlists. Each test registers its own user,
 * so server state stays separate between tests. Results are checked both on screen and in the
 * stub's maps, and polling runs the main looper because background work finishes there.
 */
package com.belmedor.spotifyclone

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 7-9: favourites, offline downloads and playlists, run through the app's screens. */
@RunWith(RobolectricTestRunner::class)
class LibraryJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val apps = closeAppsAfterEachTest()

    private fun launch(user: User) = launchApp(user)

    /** Waits for app work that ends on the main thread, which waitUntil alone does not run here. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); condition() }
    /**
     * Works like waitForText, but also runs the main looper on every poll.
     */
    private fun waitForShown(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Reads the current media id on the main thread; it is null when nothing is loaded.
     */
    private fun ActivityScenario<MainActivity>.mediaId(): String? {
        var id: String? = null
        onActivity { id = it.exoPlayer.currentMediaItem?.mediaId }
        return id
    }

    /** Plays a Home track by tapping it, then opens the full player from the mini player (drawn last). */
    private fun ActivityScenario<MainActivity>.openFullPlayer(title: String, id: String) {
        compose.waitForText(title)
        // Lets the start's user-data refresh land first, so it cannot overwrite what the test changes.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // The first match is the Home row. Once that row plays, the last match is the mini player.
        compose.onAllNodesWithText(title).onFirst().performClick()
        waitFor { mediaId() == id }
        compose.onAllNodesWithText(title).onLast().performClick()
        // Seeing the full player's heading confirms that it opened.
        compose.waitForText("MEMUTAR DARI KATALOG")
    }

    private fun openLibrary() {
        compose.onNodeWithText("Library").performClick()
        compose.waitForText("Koleksi Kamu")
    }

    @Test fun favouriteFromFullPlayerReachesServerAndLibrary() {
        val user = registerUser("suka")
        launch(user).openFullPlayer("Senja di Pelabuhan", "t01")
        // The heart has no description: it is the button right after "Tambah ke Playlist".
        val add = compose.onNodeWithContentDescription("Tambah ke Playlist").fetchSemanticsNode()
        val row = add.parent!!.children
        val heart = row[row.indexOfFirst { it.id == add.id } + 1]
        // Matching on the semantics id targets exactly that one node.
        compose.onNode(SemanticsMatcher("heart") { it.id == heart.id }).performClick()
        // Success is read from this user's entry in the stub's favorites map, not from the screen.
        waitFor { TestServer.stub.favorites[user.id].orEmpty().any { it.id == "t01" } }

        compose.onNodeWithContentDescription("collapse").performClick()
        openLibrary()
        waitForShown("Lagu (1)")
        // The title must appear at least twice: once in the mini player and once in the library's
        // song list.
        assertTrue(compose.onAllNodesWithText("Senja di Pelabuhan").fetchSemanticsNodes().size >= 2)
    }

    @Test fun downloadIsSavedSyncedListedAndRestoredAfterRelaunch() {
        val user = registerUser("unduh")
        val scenario = launch(user)
        scenario.openFullPlayer("Senja di Pelabuhan", "t01")
        compose.onNodeWithContentDescription("Download Offline").performClick()
        // The server record is awaited first, then the file on disk must be non-empty.
        waitFor { TestServer.stub.offline[user.id].orEmpty().any { it.id == "t01" } }
        var file: File? = null
        scenario.onActivity { file = File(it.getOfflineDir(), "t01.mp3") }
        assertTrue(file!!.length() > 0)

        compose.onNodeWithContentDescription("collapse").performClick()
        openLibrary()
        compose.onNodeWithText("Offline (1)").performClick()
        compose.waitForText("Pulihkan")
        // Closing the scenario and launching again acts as a restart; the files and saved
        // preferences remain on disk.
        scenario.close()

        val again = launch(user)
        openLibrary()
        waitForShown("Offline (1)")
        compose.onNodeWithText("Offline (1)").performClick()
        compose.onNodeWithText("Pulihkan").performClick()
        compose.waitForIdle()
        // The toast names the number of restored tracks, here 1.
        assertEquals("Penyimpanan offline dipulihkan (1 lagu)", ShadowToast.getTextOfLatestToast())
        // A tap on the offline row plays it from the file.
        compose.onNodeWithText("Senja di Pelabuhan").performClick()
        waitFor { again.mediaId() == "t01" }
        var uri: String? = null
        again.onActivity { uri = it.exoPlayer.currentMediaItem?.localConfiguration?.uri?.scheme }
        // A file scheme shows that playback comes from the downloaded copy rather than the stream
        // URL.
        assertEquals("file", uri)
    }

    @Test fun aDownloadWhoseWriteFailsLeavesNoFileAndCanBeRetried() {
        val user = registerUser("gagal")
        val scenario = launch(user)
        scenario.openFullPlayer("Senja di Pelabuhan", "t01")
        var file: File? = null
        scenario.onActivity { file = File(it.getOfflineDir(), "t01.mp3").apply { mkdirs() } } // not writable as a file
        compose.onNodeWithContentDescription("Download Offline").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Gagal mengunduh lagu" }
        // After the failure nothing may remain at that path, not even the directory.
        assertFalse(file!!.exists())
        compose.onNodeWithContentDescription("Download Offline").performClick()
        waitFor { TestServer.stub.offline[user.id].orEmpty().any { it.id == "t01" } }
        // The retry must leave a regular file where the directory was.
        assertTrue(file!!.isFile)
    }

    @Test fun playlistsCreateOpenPlayAllAndAddCurrentTrack() {
        val user = registerUser("daftar")
        val scenario = launch(user)
        openLibrary()
        // The count after "Playlist (" depends on the seed data, so a substring match is used.
        compose.waitForText("Playlist (", substring = true)
        compose.onNodeWithText("Playlist (", substring = true).performClick()
        compose.onNodeWithText("+ Buat Baru").performClick()
        compose.onNodeWithText("Judul Playlist").performTextInput("Mix Uji")
        compose.onNodeWithText("Buat").performClick()
        waitForShown("Mix Uji")
        // single fails if the title was stored twice or not at all.
        val mine = TestServer.stub.playlists.values.single { it.title == "Mix Uji" }
        assertEquals(user.id, mine.user_id)

        // A seed playlist: its detail, "Putar Semua" plays the first track, the back arrow closes it.
        val seed = TestServer.stub.playlists.getValue("pl-seed-1")
        compose.onNodeWithText(seed.title).performClick()
        compose.waitForText("Putar Semua")
        compose.onNodeWithText("Putar Semua").performClick()
        assertEquals(seed.tracks.first().id, scenario.mediaId())
        compose.onNodeWithContentDescription("Kembali").performClick()
        // Waits until the detail view has gone before the next step.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Putar Semua").fetchSemanticsNodes().isEmpty() }

        // From the full player (opened from the mini player, which shows a track of the queue),
        // "Pilih Playlist" adds the current track to the new playlist.
        val titles = seed.tracks.map { it.title }
        // Matches every node showing any seed title. The last of them is the mini player's,
        // whichever seed track is current.
        compose.onAllNodes(titles.map { hasText(it) }.reduce { a, b -> a or b })
            .onLast().performClick()
        compose.waitForText("MEMUTAR DARI KATALOG")
        compose.onNodeWithContentDescription("Tambah ke Playlist").performClick()
        compose.waitForText("Pilih Playlist")
        // Limiting the match to nodes inside a dialog skips the Mix Uji row on the library screen
        // behind it.
        compose.onNode(hasText("Mix Uji") and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Pilih Playlist").fetchSemanticsNodes().isEmpty() }
        assertEquals("Ditambahkan ke Mix Uji!", ShadowToast.getTextOfLatestToast())
        // The new playlist must hold exactly one track, and that track must be one of the seed's.
        assertTrue(TestServer.stub.playlists.getValue(mine.id).tracks.single() in seed.tracks)
        // The library line for the playlist must update to one song by the user daftar.
        waitForShown("Oleh: daftar • 1 lagu")
    }
}
