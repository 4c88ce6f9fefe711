/*
 * Draws an OK text button for the must-login dialog; clicking it writes false to the flag the
 * caller passes in, and that flag is the only state it changes.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun MustLoginButtonContent(
    showMustLoginDialog: MutableState<Boolean>
) {
    val dismissDialog = { showMustLoginDialog.value = false }
    TextButton(
        onClick = dismissDialog,
        content = { Text("OK") },
    )
}
