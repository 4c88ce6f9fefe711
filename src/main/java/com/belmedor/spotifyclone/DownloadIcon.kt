/*
 * Draws a 20 dp download icon whose glyph and tint reflect one flag.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal data class DownloadIcon(private val isDownloaded: Boolean) {
    @Composable
    fun Content() {
        // A downloaded track shows the done glyph in green; otherwise it shows the plain download
        // glyph in grey, with the same description either way.
        Icon(
            imageVector = if (isDownloaded) Icons.Filled.DownloadDone else Icons.Filled.Download,
            contentDescription = "Download Offline",
            modifier = Modifier.size(20.dp),
            tint = if (isDownloaded) SpotifyGreen else SpotifyGrey
        )
    }
}
