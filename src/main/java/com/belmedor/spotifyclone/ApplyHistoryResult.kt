/*
 * Copies a fetched conversation list into Compose state and clears the fetching flag.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

fun applyHistoryResult(
    res: AIConvListResp,
    convHistoryList: MutableState<List<AIConvItem>>,
    isFetchingHistory: MutableState<Boolean>,
) {
    convHistoryList.value = res.conversations
    isFetchingHistory.value = false
}
