/*
 * Composable label for the dialog's confirm button, drawn in spotifyGreen.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ProfileJamActionLabel(
    private val jamRoom: String?,
    private val dlg: MutableState<Dlg>,
) {
    @Composable
    fun invoke(scope: RowScope) {
        // Shows Keluar only while the jam dialog is open and jamRoom is set, the same case where
        // ProfileDialogConfirm calls onLeaveJam; otherwise OK.
        Text(
            if (dlg.value == Dlg.JAM && jamRoom != null)
                "Keluar"
            else
                "OK",
            color = spotifyGreen
        )
    }
}
