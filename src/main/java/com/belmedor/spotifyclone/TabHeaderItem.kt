/*
 * Draws the top of the Home screen: a row with a greeting and a profile button, above a row of
 * three filter chips. It reads two shared state holders and writes one of them. The signed-in user
 * feeds the greeting, and every button writes the current tab, which is how the header moves to
 * another screen.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Home header: a greeting for the signed-in user (or a guest), the profile button and the tab chips. */
@Composable
fun TabHeaderItem(currentTab: MutableState<NavTab>, currentUser: MutableState<User?>) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // A null user shows the word Tamu instead of a display name, so the header still
            // renders before anyone signs in.
            Text("Halo, ${currentUser.value?.display_name ?: "Tamu"}", color = spotifyWhite, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            // This button writes the tab state directly, while the chips below use action objects.
            IconButton(onClick = { currentTab.value = NavTab.PROFILE }) { Icon(Icons.Default.Person, "Profil", tint = spotifyWhite) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The first chip is always drawn selected and the other two never are. Each chip's
            // onClick is an action object built around the same tab state.
            FilterChip(selected = true, onClick = SetTabHomeAction(currentTab), label = { AllChipLabel.invoke() })
            FilterChip(selected = false, onClick = SetTabSearchAction(currentTab), label = { MusicChipLabel.invoke() })
            FilterChip(selected = false, onClick = SetTabLibraryAction(currentTab), label = { CollectionChipLabel.invoke() })
        }
    }
}
