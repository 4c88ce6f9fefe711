package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

// Appends the AI reply to the shown messages
internal suspend fun applySentMessage(
    res: AIChatResp,
    messages: MutableState<List<AIMessageItem>>,
    isLoading: MutableState<Boolean>
) {
    // A new list is assigned instead of mutating the old one, so the state change is observed.
    messages.value = messages.value + res.message
    isLoading.value = false
}
