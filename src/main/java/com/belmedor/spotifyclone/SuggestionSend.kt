/*
 * A no-argument callback that sends a fixed suggestion string through sendMessage, passing along
 * the captured user, coroutine scope and shared Compose states.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SuggestionSend(
    private val sug: String,
    private val currentUser: User?,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val messages: MutableState<List<AIMessageItem>>,
    private val inputText: MutableState<String>,
    private val activeConvId: MutableState<String?>,
) : Function0<Unit> {

    override fun invoke() {
        // The state holders themselves are captured, so sendMessage sees their values at the
        // moment of the call.
        sendMessage(currentUser, scope, isLoading, messages, inputText, activeConvId, sug)
    }
}
