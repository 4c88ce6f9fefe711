/*
 * Exercises the "Tanya AI" chat tab. It covers sending a message, playing a suggested track,
 * starting a new chat from a suggestion, reopening an earlier conversation from history, chatting
 * as a guest, and the error bubble shown when the server refuses a chat. UI checks are paired with
 * TestServer.stub.aiConversations and with the current media id of MainActivity.exoPlayer.
 * Messages carry the suffix n so conversation titles stay unique.
 */
package com.belmedor.spotifyclone

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TanyaAiJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val apps = closeAppsAfterEachTest()
    private val stub get() = TestServer.stub
    private val n = System.nanoTime() % 1_000_000


    private fun openTanya() { compose.onNodeWithText("Tanya AI").performClick(); compose.waitForIdle() }
    /**
     * Scrolls the node into view before clicking, since chat content can lie outside the viewport.
     * Any match other than exactly one fails.
     */
    private fun click(text: String) { compose.waitForText(text); compose.onNodeWithText(text).performScrollTo().performClick(); compose.waitForIdle() }
    /**
     * Types into the only editable field and taps send without waiting, so callers wait for the
     * echoed message themselves.
     */
    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Kirim").performClick()
    }
    /**
     * Gives zero rather than failing when nothing matches.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size
    /** The tapped track shows both in the chat and in the mini player, and the player holds it. */
    private fun assertPlaying(app: ActivityScenario<MainActivity>, title: String, id: String) {
        // Two copies of the title, one in the chat and one in the mini player, show that the
        // player UI has taken the track.
        compose.waitUntil(10_000) { count(title) == 2 }
        var playing: String? = null
        app.onActivity { playing = it.exoPlayer.currentMediaItem?.mediaId }
        assertEquals(id, playing)
    }

    @Test fun chatPlayHistoryAndNewChat() {
        val me = registerUser("tanya$n")
        val app = launchApp(me)
        openTanya()
        send("lagu senja $n")
        compose.waitForText("lagu senja $n")
        // One track must match the words of the message.
        compose.waitForText("Aku menemukan 1 lagu", substring = true)
        click("Senja di Pelabuhan")
        assertPlaying(app, "Senja di Pelabuhan", "t01")

        compose.onNodeWithContentDescription("Mulai Chat Baru").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Rekomendasi musik rock buat olahraga."))
        // Tapping a suggestion in the fresh chat sends it as a new message.
        click("Rekomendasi musik rock buat olahraga.")
        // No track matches this suggestion, so the reply offers trending songs.
        compose.waitForText("lagu yang sedang tren", substring = true)
        click("Play All")
        // "Play All" must start from t06, "Neon Rain".
        assertPlaying(app, "Neon Rain", "t06")
        // The first chat and the suggested one make two conversations stored for this user.
        assertEquals(2, stub.aiConversations.values.count { it.user_id == me.id })

        compose.onNodeWithContentDescription("Riwayat Percakapan").performClick()
        click("lagu senja $n")
        // The new chat's trending reply must vanish, showing that the older conversation replaced
        // it on screen.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("sedang tren", substring = true).fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Aku menemukan 1 lagu", substring = true)
        compose.waitForText("Senja di Pelabuhan")
        // The reopened conversation has just one reply with tracks, so exactly one "Play All"
        // button.
        assertEquals(1, count("Play All"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("lagu senja $n"))
    }

    @Test fun guestChatsAsGuestWithoutHistory() {
        launchApp()
        openTanya()
        send("kopi $n")
        compose.waitForText("kopi $n")
        compose.waitForText("Aku menemukan 1 lagu", substring = true)
        compose.onNodeWithText("Kopi dan Hujan").assertExists()
        // A guest's chat is still stored, under the user id "GUEST", titled with its message.
        assertTrue(stub.aiConversations.values.any { it.user_id == "GUEST" && it.title == "kopi $n" })
        compose.onNodeWithContentDescription("Riwayat Percakapan").performClick()
        compose.waitForIdle()
        // For a guest, opening history shows no conversation-history heading.
        assertEquals(0, count("Riwayat AI Percakapan"))
    }

    /**
     * The app is launched as a user whose id is an empty string.
     */
    @Test fun rejectedChatShowsTheErrorBubble() {
        // The stub answers 400 to a chat whose user_id is blank.
        launchApp(User("", "tanpa$n", "Tanpa Id", null))
        openTanya()
        send("halo $n")
        compose.waitForText("halo $n")
        compose.waitForText("Maaf, terjadi gangguan koneksi ke Tanya AI. Silakan coba lagi.")
        // The refused message must not leave a conversation behind.
        assertTrue(stub.aiConversations.values.none { it.title == "halo $n" })
    }
}
