/*
 * Loads a user's conversations from the API, then on the main dispatcher either stores them or, if
 * the call throws, only clears the fetching flag.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchHistory(
    uId: String,
    convHistoryList: MutableState<List<AIConvItem>>,
    isFetchingHistory: MutableState<Boolean>
) {
    try {
        val resp = AIApiClient.api.getConversations(uId)
        withContext(Dispatchers.Main) {
            applyHistoryResult(resp, convHistoryList, isFetchingHistory)
        }
    } catch (e: Exception) {
        // On any exception the previously shown list stays unchanged.
        withContext(Dispatchers.Main) { markHistoryNotFetching(isFetchingHistory) }
    }
}
