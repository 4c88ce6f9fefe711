/*
 * Plays the "Malam Neon" playlist from the UI and checks that the player walks its queue in order.
 * The queue is driven two ways: by the full player's Next button, before and after shuffle, and by
 * the notification's Previous, Pause and Next actions handled by PlaybackService. Both tests start
 * with playMalamNeon, which signs in a fresh user, opens the playlist, taps "Putar Semua" and
 * waits until t05 is current. The expected next id comes from the queue list, read modulo its
 * length. Track ids are taken from MainActivity.exoPlayer through onActivity.
 */
package com.belmedor.spotifyclone

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The queue a playlist's "Putar Semua" sets, walked by the full player and by the notification. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QueueJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val apps = closeAppsAfterEachTest()

    /**
     * The playlist's track ids in playing order, which the modulo arithmetic below wraps around.
     */
    private val queue = listOf("t05", "t06", "t09", "t11")

    /**
     * onActivity runs the block on the main thread before returning, so id is set by then. The
     * result is null when no item is loaded.
     */
    private fun ActivityScenario<MainActivity>.current(): String? {
        var id: String? = null
        onActivity { id = it.exoPlayer.currentMediaItem?.mediaId }
        return id
    }

    private fun playMalamNeon(): ActivityScenario<MainActivity> {
        val app = launchApp(registerUser("queue-${System.nanoTime()}"))
        // Plain "Library" text may match more than one node, so requiring a click action picks the
        // tab.
        compose.onNode(hasText("Library") and hasClickAction()).performClick()
        // The heading carries a changing count, so it is matched as a substring.
        compose.waitForText("Playlist (", substring = true)
        compose.onNodeWithText("Playlist (", substring = true).performClick()
        compose.waitForText("Malam Neon")
        compose.onNodeWithText("Malam Neon").performClick()
        compose.waitForText("Putar Semua")
        compose.onNodeWithText("Putar Semua").performClick()
        // t05 is the first entry of the expected queue.
        compose.waitUntil(5_000) { app.current() == "t05" }
        compose.onNodeWithContentDescription("Kembali").performClick()
        return app
    }

    @Test fun fullPlayerNextFollowsTheQueueOrShuffles() {
        val app = playMalamNeon()
        // Either title is accepted because playback may already have moved on. The node must have
        // a clickable child, which excludes plain title text elsewhere.
        compose.onNode((hasText("Midnight Orchard") or hasText("Neon Rain")) and hasAnyChild(hasClickAction())).performClick()
        app.onActivity { it.exoPlayer.pause() } // a pause from outside the app keeps the track from ending meanwhile
        val before = app.current()
        // For example, if before is "t11" its index is 3, and (3 + 1) % 4 = 0 gives "t05", so Next
        // wraps to the start.
        assertEquals(queue[(queue.indexOf(before) + 1) % 4], app.startedBy { compose.onNodeWithContentDescription("Lagu Berikutnya").performClick() })
        app.onActivity { it.exoPlayer.pause() }
        val shuffledFrom = app.current()
        compose.onNodeWithContentDescription("Shuffle").performClick()
        // With shuffle on, Next must only start some track other than the one playing.
        assertNotEquals(shuffledFrom, app.startedBy { compose.onNodeWithContentDescription("Lagu Berikutnya").performClick() })
    }

    /** The first track the app's player is given while [action] runs (later ones may follow as tracks end). */
    private fun ActivityScenario<MainActivity>.startedBy(action: () -> Unit): String? {
        val started = mutableListOf<String>()
        val listener = object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { mediaItem?.let { started += it.mediaId } }
        }
        // The listener is added before the action and removed after it, so only transitions caused
        // while the action runs are recorded.
        onActivity { it.exoPlayer.addListener(listener) }
        action()
        onActivity { it.exoPlayer.removeListener(listener) }
        return started.firstOrNull()
    }

    @Test fun notificationButtonsReachTheAppsQueue() {
        playMalamNeon()
        // create runs the service's onCreate, after which exactly one notification must be posted;
        // single() fails on none or several.
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        val notification = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
            .allNotifications.single()
        val titles = notification.actions.map { it.title.toString() }
        // The actions sit in the order Previous, play toggle, Next.
        assertEquals(listOf("Previous", "Next"), listOf(titles[0], titles[2]))
        // The middle action's title depends on whether playback is running.
        assertTrue(titles[1] in setOf("Play", "Pause"))
        val player = PlaybackService.playerInstance!! // the app's player, shared with the service
        // onStartCommand is called directly with each action intent. The start ids 1, 2 and 3 are
        // simply distinct.
        service.onStartCommand(Intent(PlaybackService.ACTION_PAUSE), 0, 1)
        assertFalse(player.playWhenReady)
        val before = player.currentMediaItem?.mediaId
        service.onStartCommand(Intent(PlaybackService.ACTION_NEXT), 0, 2)
        // The same modulo arithmetic as in the full-player test predicts the track after before.
        assertEquals(queue[(queue.indexOf(before) + 1) % 4], player.currentMediaItem?.mediaId)
        service.onStartCommand(Intent(PlaybackService.ACTION_PREV), 0, 3)
        // Previous right after Next must return to the track that was current before.
        assertEquals(before, player.currentMediaItem?.mediaId)
    }
}
