/*
 * Reads the current conversation list and registers one lazy item per entry, each drawn by a
 * single shared ConvHistoryItemContent.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Fills the history dialog's LazyColumn with one row per past conversation
internal class ConvHistoryLazyList(
    private val convHistoryList: MutableState<List<AIConvItem>>,
    private val currentUser: User,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val activeConvId: MutableState<String?>,
    private val messages: MutableState<List<AIMessageItem>>,
    private val showHistoryDialog: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Read once so that the count, the content types and the rows all index into the same
        // snapshot of the list.
        val list = convHistoryList.value
        val content = ConvHistoryItemContent(
            items = list,
            currentUser = currentUser,
            scope = scope,
            isLoading = isLoading,
            activeConvId = activeConvId,
            messages = messages,
            showHistoryDialog = showHistoryDialog
        )
        // A null key keys items by position. The contentType lambda returns null for every
        // conversation, so all rows share one type.
        lazyColumn.items(
            count = list.size,
            key = null,
            contentType = ConvHistoryContentType(
                contentType = { null },
                items = list
            ),
            itemContent = { index -> content.invoke(this, index) }
        )
    }
}
