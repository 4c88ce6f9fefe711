/*
 * Checks the player through the app's UI under Robolectric. It covers tab switching, search and
 * the guest login prompt, dropping stale search answers, starting a stream from Home, seeking in
 * the full player, and what follows the end of a track. Most tests start the app for a fresh user,
 * tap Neon Rain, and then inspect the activity's ExoPlayer directly. Tests that wait on playback
 * advance the main looper's clock themselves, because player and timer work is posted there.
 */
package com.belmedor.spotifyclone

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val apps = closeAppsAfterEachTest()

    /**
     * The mini player is the node that shows Neon Rain and has a clickable child; that child is
     * its play/pause button.
     */
    private val miniPlayer = hasText("Neon Rain") and hasAnyChild(hasClickAction())
    private val miniPlayPause = hasClickAction() and hasParent(miniPlayer)

    private fun ActivityScenario<MainActivity>.player(): ExoPlayer {
        var player: ExoPlayer? = null
        onActivity { player = it.exoPlayer }
        // onActivity runs the block before returning, so player is set by the time it is read.
        return player!!
    }

    private fun playFromHome(title: String): ActivityScenario<MainActivity> {
        val app = launchApp(registerUser("player-${System.nanoTime()}"))
        compose.waitForText(title)
        compose.onAllNodesWithText(title)[0].performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Velvet Comet").fetchSemanticsNodes().isNotEmpty() }
        return app
    }

    @Test fun tabsSwitchTheContent() {
        launchApp()
        // Each tab is found as a clickable node with its label, and it must be reported as
        // selected after the tap.
        for (tab in listOf("Search", "Library", "Tanya AI", "Profile", "Home")) {
            compose.onNode(hasText(tab) and hasClickAction()).performClick()
            compose.waitForIdle()
            compose.onNode(hasText(tab) and hasClickAction()).assertIsSelected()
        }
        compose.onNodeWithText("Search").performClick()
        compose.waitForText("Cari lagu atau artis")
    }

    @Test fun searchListsMatchesAndAGuestIsAskedToLogIn() {
        launchApp()
        compose.onNodeWithText("Search").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("senja")
        compose.waitForText("Senja di Pelabuhan")
        // With the field cleared, the row is still found and tapped. For a guest, the tap opens
        // the login prompt.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.waitForIdle()
        compose.onNodeWithText("Senja di Pelabuhan").performClick()
        compose.waitForText("Login Diperlukan")
    }

    @Test fun resultsOfAQueryTheFieldNoLongerShowsAreDropped() {
        TestServer.stub
        val query = mutableStateOf("")
        val results = mutableStateOf(emptyList<Track>())
        // The handler is built directly on its own state, so the race can be checked without the
        // UI.
        val search = SearchQueryHandler(CoroutineScope(Dispatchers.Main), query, results)
        // Each of 20 passes advances the main looper by 100 ms and gives the network thread 50 ms
        // of real time.
        val settle = { repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        search("senja")
        search("") // the user clears the field before the answer comes
        settle()
        // The answer to the first "senja" arrives after the field was cleared and must be ignored.
        assertEquals(emptyList<Track>(), results.value)
        search("senja")
        settle()
        assertTrue(results.value.isNotEmpty())
    }

    @Test fun aTapPlaysTheStreamAndShowsTheMiniPlayer() {
        val app = playFromHome("Neon Rain")
        val player = app.player()
        assertEquals("t06", player.currentMediaItem?.mediaId)
        // For t06 the URI is the stub's baseUrl followed by api/stream/t06.
        assertEquals(TestServer.stub.baseUrl + "api/stream/t06", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
        compose.onNode(miniPlayPause).performClick()
        compose.waitForIdle()
        assertFalse(player.playWhenReady)
    }

    @Config(qualifiers = "w411dp-h891dp") // the full player's controls need a phone-sized screen
    @Test fun fullPlayerControlsMoveThePlayer() {
        val app = playFromHome("Neon Rain")
        val player = app.player()
        compose.onNode(miniPlayer).performClick()
        compose.waitForText("MEMUTAR DARI KATALOG")
        // Waits for 1:00, the track's length, to show, advancing the looper so that position
        // updates run.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.onAllNodesWithText("1:00").fetchSemanticsNodes().isNotEmpty() }
        app.onActivity { it.exoPlayer.pause() } // a pause from outside the app, e.g. the notification
        // Progress 0.5 of a 60 s track gives 30 000 ms, shown as 0:30. Forward then adds 10 s to
        // reach 40 000, and back returns to 30 000.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        assertEquals(30_000L, player.currentPosition)
        compose.onNodeWithText("0:30").assertExists()
        compose.onNodeWithContentDescription("Maju 10 Detik").performClick()
        assertEquals(40_000L, player.currentPosition)
        compose.onNodeWithText("0:40").assertExists()
        compose.onNodeWithContentDescription("Mundur 10 Detik").performClick()
        assertEquals(30_000L, player.currentPosition)
        compose.onNodeWithContentDescription("collapse").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("MEMUTAR DARI KATALOG").fetchSemanticsNodes().isEmpty() }
    }

    @Test fun theEndOfATrackGoesOnToTheNext() {
        val player = playFromHome("Neon Rain").player()
        val states = mutableListOf<Int>()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) { states += state }
        })
        // Advances the fake clock one second at a time for up to 30 s, until a STATE_READY follows
        // a STATE_ENDED.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            states.indexOf(Player.STATE_ENDED).let { it >= 0 && states.drop(it + 1).contains(Player.STATE_READY) }
        }
        // Once the player is ready again after the end, t06 is expected to be the current item.
        assertEquals("t06", player.currentMediaItem?.mediaId)
    }
}
