/*
 * Handles a tap on one conversation in the history list. It raises isLoading and fetches that
 * conversation's messages from AIApiClient on the IO dispatcher. It then hands the result to
 * applyLoadedConversation on Main, or calls finishLoadingConversation if the request throws. Being
 * a Function0, an instance can be passed directly as an onClick.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Loads the clicked conversation's messages and shows them in place of the current chat
internal class ConvItemClick(
    private val item: AIConvItem,
    private val currentUser: User,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val activeConvId: MutableState<String?>,
    private val messages: MutableState<List<AIMessageItem>>,
    private val showHistoryDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // This is set on the calling thread before the coroutine starts, so loading shows at once.
        // Both outcomes later hand isLoading to a helper on Main.
        isLoading.value = true
        scope.launch(Dispatchers.IO) {
            try {
                val res = AIApiClient.api.getMessages(item.id, currentUser.id)
                // State is written on the Main dispatcher. The network call itself ran on IO.
                withContext(Dispatchers.Main) {
                    applyLoadedConversation(item.id, res, activeConvId, messages, isLoading, showHistoryDialog)
                }
            } catch (e: Exception) {
                // On failure the dialog closes, and the current messages and activeConvId are left
                // as they were.
                withContext(Dispatchers.Main) { finishLoadingConversation(isLoading, showHistoryDialog) }
            }
        }
    }
}
