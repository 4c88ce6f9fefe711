/*
 * Drives the Profile tab end to end under Robolectric. It covers registering, logging in,
 * restoring a saved session and signing out; adding a friend, setting a banner and removing
 * another device; the theme and glass settings; the paint canvas; a jam session; and a logout
 * triggered from another device. Each test starts the app with launchApp and moves through it with
 * small helpers that wait for idle after each action. Results are checked in three places: the UI
 * text, the server state exposed by TestServer.stub, and the "music_prefs" shared preferences. The
 * suffix n keeps usernames, device ids and room names apart between tests.
 */
package com.belmedor.spotifyclone

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * An empty compose rule owns no activity, so every test launches its own app and the rule only
     * finds and drives the composed nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val apps = closeAppsAfterEachTest()
    /**
     * A getter, so TestServer.stub is read on every access rather than captured when the test
     * instance is built.
     */
    private val stub get() = TestServer.stub
    /**
     * Taking the nanosecond clock modulo a million leaves at most six digits. For example,
     * 123456789012 % 1_000_000 = 789012, which makes "sari$n" into "sari789012".
     */
    private val n = System.nanoTime() % 1_000_000
    /**
     * Re-fetched from the application context on each use, and it is the same file that StartTest
     * writes the theme into.
     */
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("music_prefs", Context.MODE_PRIVATE)

    private fun openProfile() { compose.onNodeWithText("Profile").performClick(); compose.waitForIdle() }
    /**
     * Waits for the text to appear before clicking. onNodeWithText fails when several nodes match,
     * so the text must be unique on screen.
     */
    private fun click(text: String) { compose.waitForText(text); compose.onNodeWithText(text).performClick(); compose.waitForIdle() }
    /**
     * The one node exposing the ScrollToIndex action, that is, the lazy list. onNode fails if
     * there are none or several.
     */
    private fun list() = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex))
    /**
     * Lazy items off screen are not in the semantics tree, so the list is scrolled until a node
     * with the text is composed, and only then clicked.
     */
    private fun row(text: String) { list().performScrollToNode(hasText(text)); click(text) }
    /**
     * Types into the only editable field on screen. A second text field would make the lookup
     * fail.
     */
    private fun type(value: String) = compose.onNode(hasSetTextAction()).performTextInput(value)
    /**
     * Polls check until it is true and throws once 10 seconds pass.
     */
    private fun until(check: () -> Boolean) = compose.waitUntil(10_000) { check() }

    /**
     * The steps run in order: register, sign out, fail a login, log in, restart the app and sign
     * out.
     */
    @Test fun accountRegisterLogInRestoreAndLogOut() {
        val name = "sari$n"
        val app = launchApp()
        openProfile()
        row("Masuk / Daftar")
        click("Belum punya akun? Daftar gratis")
        compose.onNodeWithText("Nama Tampilan").performTextInput("Sari Dewi")
        compose.onNodeWithText("Username").performTextInput(name)
        compose.onNodeWithText("Password").performTextInput("rahasia")
        click("Daftar")
        compose.waitForText("Sari Dewi")
        // The display name typed into the form must have reached the server's user record.
        assertEquals("Sari Dewi", stub.users.getValue(name).display_name)
        row("Keluar dari Akun")
        row("Masuk / Daftar")
        click("Sudah punya akun? Masuk")
        // Replacement clears whatever the field already holds, so nothing is appended to text left
        // from before.
        compose.onNodeWithText("Username").performTextReplacement(name)
        compose.onNodeWithText("Password").performTextReplacement("salah")
        click("Masuk")
        // A refused login tells the user and leaves them signed out.
        until { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == "Gagal masuk" }
        row("Masuk / Daftar")
        compose.onNodeWithText("Username").performTextReplacement(name)
        compose.onNodeWithText("Password").performTextReplacement("rahasia")
        click("Masuk")
        compose.waitForText("Sari Dewi")
        val id = stub.users.getValue(name).id
        // After the successful login, the server's device list for this user must be exactly one
        // entry: the id the app keeps under "spotify_device_id".
        assertEquals(listOf(prefs.getString("spotify_device_id", null)), stub.devices[id]?.map { it.id })
        // Closing and relaunching checks that the signed-in user is restored from storage rather
        // than kept in memory.
        app.close()
        launchApp()
        openProfile()
        compose.waitForText("Sari Dewi")
        row("Keluar dari Akun")
        compose.waitForText("Masuk / Daftar")
        // Signing out must remove the stored user from the preferences.
        assertEquals(null, prefs.getString("user", null))
    }

    @Test fun friendsBannerAndDevices() {
        val friend = registerUser("budi$n")
        val me = registerUser("ani$n")
        // commit writes synchronously, so the device id is in place before the app is launched and
        // reads it.
        prefs.edit().putString("spotify_device_id", "AND-INI$n").commit()
        // Logging in through the API from two device ids makes the server list "HP Ini" as this
        // device and "Tablet Lain" as a second one.
        runBlocking {
            listOf("AND-INI$n" to "HP Ini", "AND-LAIN$n" to "Tablet Lain").forEach { (d, dn) ->
                ApiClient.api.login(mapOf("username" to me.username, "password" to "rahasia", "device_id" to d, "device_name" to dn, "device_type" to "android"))
            }
        }
        launchApp(me)
        openProfile()
        row("Tambah Teman")
        type(friend.username)
        click("OK")
        // The friend count must read one after adding the single friend.
        compose.waitForText("1 teman")
        list().performScrollToNode(hasText(friend.display_name))
        assertEquals(setOf(friend.id), stub.friends[me.id])
        row("Banner")
        type("https://img.example/banner.png")
        click("OK")
        // The banner is saved in the background, so the test polls the server record instead of
        // asserting once.
        until { stub.users.getValue(me.username).banner_url == "https://img.example/banner.png" }
        row("Perangkat")
        compose.waitForText("Tablet Lain")
        // The device whose id matches the stored "spotify_device_id" is labelled as this device.
        compose.onNodeWithText("Perangkat ini").assertExists()
        // click needs a unique match, so only one "Keluarkan" button may be on screen, the one for
        // the other device.
        click("Keluarkan")
        until { stub.devices[me.id]?.map { it.id } == listOf("AND-INI$n") }
        // The removed device must also disappear from the list on screen.
        compose.waitUntil(10_000) { compose.onAllNodesWithTextCount("Tablet Lain") == 0 }
    }

    @Test fun appearanceIsSavedInPrefs() {
        launchApp()
        openProfile()
        row("Tema & Liquid Glass Studio")
        // Choosing the iOS 26 preset must both report it on screen and store "ios26".
        click("iOS 26")
        compose.waitForText("Tema aktif: ios26")
        assertEquals("ios26", prefs.getString("theme", null))
        row("Tema & Liquid Glass Studio")
        type("https://img.example/bg.png")
        click("Terapkan")
        assertEquals("https://img.example/bg.png", prefs.getString("custom_bg", null))
        row("Tema & Liquid Glass Studio")
        click("Reset")
        // Reset stores an empty string rather than removing the key, since a missing key would
        // give null here.
        assertEquals("", prefs.getString("custom_bg", null))
        row("Tema & Liquid Glass Studio")
        // Each toggle is scrolled into view and tapped. Its preference must then be true, and the
        // key is the assertion message, so a failure names it.
        listOf("Glass Cards" to "glass_cards", "Glass Buttons" to "glass_buttons", "Glass Player" to "glass_player").forEach { (label, key) ->
            compose.onNodeWithContentDescription(label).performScrollTo().performClick()
            compose.waitForIdle()
            assertTrue(key, prefs.getBoolean(key, false))
        }
    }

    @Test fun paintDrawsChangesColourAndClears() {
        launchApp()
        openProfile()
        list().performScrollToNode(hasContentDescription("Kanvas Lukis"))
        val canvas = compose.onNodeWithContentDescription("Kanvas Lukis")
        // The canvas reports its stroke count through its state description, and "0 garis" is its
        // empty state.
        val lines = SemanticsMatcher.expectValue(SemanticsProperties.StateDescription, "0 garis")
        canvas.assert(lines)
        // A 300 ms swipe across the vertical middle from the left edge to the right edge draws one
        // stroke.
        canvas.performTouchInput { swipe(centerLeft, centerRight, 300) }
        compose.waitForIdle()
        // The negated matcher only checks that the canvas no longer reports zero strokes, not any
        // exact count.
        canvas.assert(!lines)
        list().performScrollToNode(hasContentDescription("Merah"))
        compose.onNodeWithContentDescription("Merah").performClick()
        // After being tapped, the red swatch must measure 32 dp wide.
        compose.onNodeWithContentDescription("Merah").assertWidthIsEqualTo(32.dp)
        click("Hapus")
        // Clearing must bring the canvas back to "0 garis".
        canvas.assert(lines)
    }

    @Test fun jamJoinShowsMembersAndLeave() {
        val me = registerUser("jam$n")
        val other = registerUser("tamu$n")
        launchApp(me)
        openProfile()
        row("Jam Session")
        type("kamar$n")
        click("OK")
        // The header shows the room name and the member count, which is one while only this app is
        // in the room.
        compose.waitForText("kamar$n · 1 anggota")
        // A bare OkHttp WebSocket joins the room as the second user. Its listener ignores every
        // event, because it exists only to be counted.
        val ws = OkHttpClient().newWebSocket(Request.Builder().url("${ApiClient.wsBase}/kamar$n?user_id=${other.id}").build(), object : WebSocketListener() {})
        compose.waitForText("kamar$n · 2 anggota")
        row("Jam Session")
        compose.waitForText("2 anggota terhubung", substring = true)
        click("Keluar")
        compose.waitForText("Dengarkan bareng teman")
        // After the app leaves, the open socket keeps the room alive with one member.
        until { stub.jamRooms["kamar$n"] == 1 }
        // Code 1000 is a normal WebSocket closure.
        ws.close(1000, null)
    }

    @Test fun thisDeviceRemovedElsewhereLogsOutHere() {
        val me = registerUser("lepas$n")
        prefs.edit().putString("spotify_device_id", "AND-LEPAS$n").commit()
        // This login puts the device id stored in the preferences on the server, so removing it
        // later affects this device.
        runBlocking { ApiClient.api.login(mapOf("username" to me.username, "password" to "rahasia", "device_id" to "AND-LEPAS$n", "device_name" to "HP", "device_type" to "android")) }
        launchApp(me)
        compose.waitForText("Halo, ${me.display_name}")
        // Removing the device through the API, outside the app, must sign the app out: the
        // greeting turns to the guest one and the stored user is cleared.
        runBlocking { ApiClient.api.logoutDevice(mapOf("user_id" to me.id, "device_id" to "AND-LEPAS$n")) }
        compose.waitForText("Halo, Tamu")
        assertEquals(null, prefs.getString("user", null))
    }

    /**
     * fetchSemanticsNodes returns an empty list on no match instead of failing, which lets callers
     * wait for a node to vanish.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(t: String) =
        onAllNodes(hasText(t)).fetchSemanticsNodes().size
}
