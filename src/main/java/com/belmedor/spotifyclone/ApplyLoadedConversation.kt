/*
 * Applies a fetched conversation to shared Compose state, then clears the loading flag and hides
 * the history dialog.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

// Shows a loaded conversation and closes the history dialog
internal suspend fun applyLoadedConversation(
    convId: String,
    res: AIMsgListResp,
    activeConvId: MutableState<String?>,
    messages: MutableState<List<AIMessageItem>>,
    isLoading: MutableState<Boolean>,
    showHistoryDialog: MutableState<Boolean>
) {
    activeConvId.value = convId
    // Replaces the whole message list rather than appending to it.
    messages.value = res.messages
    isLoading.value = false
    showHistoryDialog.value = false
}
