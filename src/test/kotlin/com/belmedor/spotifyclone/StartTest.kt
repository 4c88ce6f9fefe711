package com.belmedor.spotifyclone

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
}
