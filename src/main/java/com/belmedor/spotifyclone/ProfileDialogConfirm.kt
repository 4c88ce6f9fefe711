/*
 * Confirms whichever dialog is open: dlg.value picks the callback, which gets the trimmed text,
 * and any other state does nothing before the dialog resets to Dlg.NONE.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal class ProfileDialogConfirm(
    private val onAddFriend: (String) -> Unit,
    private val onBanner: (String) -> Unit,
    private val jamRoom: String?,
    private val onLeaveJam: () -> Unit,
    private val onJoinJam: (String) -> Unit,
    private val dlg: MutableState<Dlg>,
    private val text: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        when (dlg.value) {
            Dlg.FRIEND -> onAddFriend(text.value.trim())
            Dlg.BANNER -> onBanner(text.value.trim())
            Dlg.JAM -> if (jamRoom != null) {
                onLeaveJam()
            } else {
                // Blank input falls back to global-jam, so "  " trims to empty and joins that
                // room.
                onJoinJam(text.value.trim().ifBlank { "global-jam" })
            }
            else -> Unit
        }
        dlg.value = Dlg.NONE
    }
}
