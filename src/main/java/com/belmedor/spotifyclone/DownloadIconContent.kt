/*
 * Draws a track's download control in one of three ways. While a download runs it shows a small
 * green progress ring. Otherwise it shows a download icon, which turns into a done icon tinted
 * green once the track is downloaded and stays white before that.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DownloadIconContent(
    private val isDownloading: Boolean,
    private val isDownloaded: Boolean
) {
    @Composable
    operator fun invoke() {
        // This flag is checked first, so if both flags are true the ring is shown, not the done
        // icon.
        if (isDownloading) {
            CircularProgressIndicator(modifier = Modifier.size(22.dp), color = spotifyGreen, strokeWidth = 2.dp)
        } else {
            Icon(
                Icons.Default.run { if (isDownloaded) DownloadDone else Download },
                contentDescription = "Download Offline",
                tint = if (isDownloaded) spotifyGreen else spotifyWhite
            )
        }
    }}
