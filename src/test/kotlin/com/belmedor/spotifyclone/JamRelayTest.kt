/*
 * Tests a jam session end to end. The app joins a room through the Profile screen, a plain OkHttp
 * socket joins the same room as a second member, and messages flow both ways. Incoming PLAY_TRACK,
 * PAUSE and RESUME are checked on the app's ExoPlayer. The app's own taps are checked in what the
 * other socket hears, each tagged with this user's id in "by".
 */
package com.belmedor.spotifyclone

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** Playback shared in a jam: another member's PLAY_TRACK / PAUSE / RESUME are applied, and this member's are sent. */
@RunWith(RobolectricTestRunner::class)
class JamRelayTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val apps = closeAppsAfterEachTest()

    @Test fun jamRelaysPlaybackBothWays() {
        // A suffix taken from the clock keeps user and room names distinct between runs against
        // the same stub.
        val n = System.nanoTime() % 1_000_000
        val me = registerUser("relay$n")
        val app = launchApp(me)
        // Reads the activity's player on the main thread on each poll, for up to ten seconds,
        // until check holds.
        fun player(check: (androidx.media3.exoplayer.ExoPlayer) -> Boolean) = compose.waitUntil(10_000) { var ok = false; app.onActivity { ok = check(it.exoPlayer) }; ok }
        compose.onNodeWithText("Profile").performClick()
        // Scrolls the Profile list until Jam Session is composed, since it may start off screen.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex)).performScrollToNode(hasText("Jam Session"))
        compose.onNodeWithText("Jam Session").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("ruang$n")
        compose.onNodeWithText("OK").performClick()
        compose.waitForText("ruang$n · 1 anggota")

        val heard = CopyOnWriteArrayList<JSONObject>()
        // OkHttp delivers messages on its own thread while the test thread reads them, which is
        // why the list is copy-on-write.
        val other: WebSocket = OkHttpClient().newWebSocket(Request.Builder().url("${ApiClient.wsBase}/ruang$n?user_id=teman").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { heard += JSONObject(text) }
        })
        // A member count of 2 shows the server has registered the second socket before anything is
        // sent on it.
        compose.waitForText("ruang$n · 2 anggota")
        other.send("""{"type":"PLAY_TRACK","track":{"id":"t08","title":"Kopi dan Hujan","artist":"Sekar Ayu"}}""")
        player { it.currentMediaItem?.mediaId == "t08" && it.playWhenReady }
        other.send("""{"type":"PAUSE"}""")
        player { !it.playWhenReady }
        other.send("""{"type":"RESUME"}""")
        player { it.playWhenReady }

        // Taps the clickable child of the mini player row showing Kopi dan Hujan, which is its
        // play/pause button; the other socket should then hear PAUSE or RESUME.
        compose.onNode(hasClickAction() and hasParent(hasText("Kopi dan Hujan") and hasAnyChild(hasClickAction()))).performClick()
        compose.waitUntil(10_000) { heard.any { it.optString("type") in setOf("PAUSE", "RESUME") && it.optString("by") == me.id } }
        compose.onNodeWithText("Home").performClick()
        compose.waitForText("Neon Rain")
        compose.onAllNodesWithText("Neon Rain")[0].performClick()
        // Tapping Neon Rain on Home should send a PLAY_TRACK whose track id is t06, and the assert
        // then checks that "by" is this user.
        val sentT06 = { m: JSONObject -> m.optString("type") == "PLAY_TRACK" && m.getJSONObject("track").getString("id") == "t06" }
        compose.waitUntil(10_000) { heard.any(sentT06) }
        assertEquals(me.id, heard.first(sentT06).getString("by"))
        other.close(1000, null)
    }
}
