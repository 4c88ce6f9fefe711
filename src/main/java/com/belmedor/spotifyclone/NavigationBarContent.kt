/*
 * Fills a navigation bar row with five items, one per NavTab value: HOME, SEARCH, LIBRARY,
 * TANYA_AI and PROFILE, in that order. Every item reads and writes the single MutableState passed
 * in, so the tab stored there is the one drawn as selected, and tapping an item stores its own
 * tab. Each item compares the state against its own constant, so at most one item is selected at a
 * time, and none if the state ever holds a NavTab value not listed here. All items share one
 * colour scheme except the Tanya AI item.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * The RowScope receiver is needed because NavigationBarItem is itself a RowScope extension, so
 * this can only be called inside a NavigationBar or another Row.
 */
@Composable
internal fun RowScope.NavigationBarContent(
    currentTab: MutableState<NavTab>
) {
    // Reading the state during composition means a new tab value recomposes this item with the
    // right selected styling.
    val selectedHome = currentTab.value == NavTab.HOME
    // Tapping the tab that is already current simply writes the same value again.
    val selectHome = { currentTab.value = NavTab.HOME }
    // The transparent indicator hides the pill behind the selected icon, so selection shows only
    // as white versus grey icon and label.
    NavigationBarItem(
        selected = selectedHome,
        onClick = selectHome,
        icon = { Icon(Icons.Default.Home, contentDescription = null) },
        label = { Text("Home") },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = spotifyWhite,
            selectedTextColor = spotifyWhite,
            indicatorColor = Color.Transparent,
            unselectedIconColor = spotifyGrey,
            unselectedTextColor = spotifyGrey,
        ),
    )
    // Same pattern as Home: derive selection from the shared state, then write this item's
    // constant on click.
    val selectedSearch = currentTab.value == NavTab.SEARCH
    val selectSearch = { currentTab.value = NavTab.SEARCH }
    NavigationBarItem(
        selected = selectedSearch,
        onClick = selectSearch,
        icon = { Icon(Icons.Default.Search, contentDescription = null) },
        label = { Text("Search") },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = spotifyWhite,
            selectedTextColor = spotifyWhite,
            indicatorColor = Color.Transparent,
            unselectedIconColor = spotifyGrey,
            unselectedTextColor = spotifyGrey,
        ),
    )
    val selectedLibrary = currentTab.value == NavTab.LIBRARY
    val selectLibrary = { currentTab.value = NavTab.LIBRARY }
    NavigationBarItem(
        selected = selectedLibrary,
        onClick = selectLibrary,
        icon = { Icon(Icons.Default.List, contentDescription = null) },
        label = { Text("Library") },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = spotifyWhite,
            selectedTextColor = spotifyWhite,
            indicatorColor = Color.Transparent,
            unselectedIconColor = spotifyGrey,
            unselectedTextColor = spotifyGrey,
        ),
    )
    val selectedTanya = currentTab.value == NavTab.TANYA_AI
    val selectTanya = { currentTab.value = NavTab.TANYA_AI }
    // Unlike the other items, a selected Tanya AI item tints its icon spotifyGreen while its label
    // stays spotifyWhite.
    NavigationBarItem(
        selected = selectedTanya,
        onClick = selectTanya,
        icon = { Icon(Icons.Default.Star, contentDescription = null) },
        label = { Text("Tanya AI") },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = spotifyGreen,
            selectedTextColor = spotifyWhite,
            indicatorColor = Color.Transparent,
            unselectedIconColor = spotifyGrey,
            unselectedTextColor = spotifyGrey,
        ),
    )
    val selectedProfile = currentTab.value == NavTab.PROFILE
    val selectProfile = { currentTab.value = NavTab.PROFILE }
    // The order of these calls is the order in which the items appear in the row.
    NavigationBarItem(
        selected = selectedProfile,
        onClick = selectProfile,
        icon = { Icon(Icons.Default.Person, contentDescription = null) },
        label = { Text("Profile") },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = spotifyWhite,
            selectedTextColor = spotifyWhite,
            indicatorColor = Color.Transparent,
            unselectedIconColor = spotifyGrey,
            unselectedTextColor = spotifyGrey,
        ),
    )
}
