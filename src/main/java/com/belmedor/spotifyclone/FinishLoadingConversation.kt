package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

// Stops loading and closes the history dialog without changing the conversation
internal suspend fun finishLoadingConversation(
    isLoading: MutableState<Boolean>,
    showHistoryDialog: MutableState<Boolean>
) {
    // activeConvId and messages are left unchanged, so the previous conversation stays shown.
    isLoading.value = false
    showHistoryDialog.value = false
}
