/*
 * Renders a fixed Indonesian message telling the user to sign in or create an account before
 * playing music or making playlists.
 */
package com.belmedor.spotifyclone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object LoginRequiredMessage {
    // ============================================================
    // LOGIN REQUIRED MESSAGE
    // ============================================================
    @Composable
    fun Content() {
        // Color and size are both fixed here, so only unset properties such as font family come
        // from LocalTextStyle.
        Text(
            "Kamu harus masuk atau membuat akun terlebih dahulu untuk memutar musik atau membuat playlist.",
            color = spotifyGrey,
            fontSize = 13.sp
        )
    }
}
