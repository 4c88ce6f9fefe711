/*
 * Appends an assistant-role error message to the chat list and clears the loading flag, for use
 * when a request fails.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal fun sendMessageError(messages: MutableState<List<AIMessageItem>>, isLoading: MutableState<Boolean>) {
    // Assigns a new concatenated list instead of mutating in place, so observers of this state see
    // the change.
    messages.value = messages.value + AIMessageItem(
        id = "ERR-${System.currentTimeMillis()}",
        role = "assistant",
        content = "Maaf, terjadi gangguan koneksi ke Tanya AI. Silakan coba lagi."
    )
    isLoading.value = false
}
