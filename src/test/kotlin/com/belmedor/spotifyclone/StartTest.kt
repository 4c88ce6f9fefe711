/*
 * Two launch checks: a guest start shows the five bottom tabs and a track title from the server's
 * home data. A start with a registered user and a "hyperos3" theme written into "music_prefs"
 * beforehand greets the user and reports that theme on the Profile tab.
 */
package com.belmedor.spotifyclone

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val apps = closeAppsAfterEachTest()

    @Test fun startShowsTheFiveTabsAndHomeFromTheServer() {
        launchApp()
        listOf("Home", "Search", "Library", "Tanya AI", "Profile").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        compose.waitForText("Neon Rain")
    }

    @Test fun theSavedUserAndThemeComeBackAtStart() {
        val user = registerUser("kembali-${System.nanoTime()}")
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("music_prefs", Context.MODE_PRIVATE)
            .edit().putString("theme", "hyperos3").commit()
        launchApp(user)
        compose.waitForText("Halo, ${user.display_name}")
        compose.onNodeWithText("Profile").performClick()
        // Scrolling fails if no item has this text, so the call itself is the assertion.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex)).performScrollToNode(hasText("Tema aktif: hyperos3"))
    }
}
