/*
 * Clears the history-fetching flag, used by fetchHistory when loading fails.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

fun markHistoryNotFetching(isFetchingHistory: MutableState<Boolean>) {
    isFetchingHistory.value = false
}
