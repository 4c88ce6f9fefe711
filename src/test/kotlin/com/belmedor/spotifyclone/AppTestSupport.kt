/*
 * Shared setup for the app tests: a lazily started stub server, user registration through the
 * app's own API client, and starting and closing MainActivity. launchApp records every scenario in
 * a file-level list. The rule from closeAppsAfterEachTest closes those scenarios and releases the
 * shared player after each test, so any test that launches the app declares that rule.
 */
package com.belmedor.spotifyclone

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import stubserver.StubServer

/** The stub server, started once and named to the app through the "music.server" setting. */
object TestServer {
    /**
     * by lazy starts the server on first access and sets the property in the same step. Merely
     * reading stub, as registerUser and launchApp do, is therefore enough to ensure the server is
     * up.
     */
    val stub: StubServer by lazy { StubServer().start().also { System.setProperty("music.server", it.baseUrl) } }
}

/** Registers a fresh user on the stub, as the app's own register call does. */
fun registerUser(name: String): User = runBlocking {
    TestServer.stub
    // Every test user gets the same password; only the name differs.
    ApiClient.api.register(mapOf("username" to name, "password" to "rahasia", "display_name" to name)).user
}

private val launched = mutableListOf<ActivityScenario<MainActivity>>()

/** Closes the apps a test started, so that no screen of it keeps running into the next test. */
fun closeAppsAfterEachTest(): TestRule = object : ExternalResource() {
    override fun after() {
        // Each close is wrapped in runCatching, so one failing scenario does not stop the rest
        // from closing.
        launched.forEach { runCatching { it.close() } }
        launched.clear()
        // The player is shared and outlives its activity (background playback): end it with the test.
        runCatching { PlaybackService.playerInstance?.release() }
        PlaybackService.playerInstance = null
    }
}

/** Starts the app the way its launcher does, optionally with a user saved by an earlier session. */
fun launchApp(user: User? = null): ActivityScenario<MainActivity> {
    TestServer.stub
    // The shared player outlives a test in this JVM; each start gets its own, as a fresh process would.
    runCatching { PlaybackService.playerInstance?.release() }
    PlaybackService.playerInstance = null
    if (user != null) {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("music_prefs", Context.MODE_PRIVATE)
            .edit().putString("user", Gson().toJson(user)).commit()
    }
    return ActivityScenario.launch(MainActivity::class.java).also { launched += it }
}

/**
 * Polls for up to ten seconds until some node shows the text. With substring set to true, a
 * partial match also counts.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
