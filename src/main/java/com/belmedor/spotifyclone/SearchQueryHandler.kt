package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SearchQueryHandler(
    private val scope: CoroutineScope,
    private val searchQuery: MutableState<String>,
    private val searchResults: MutableState<List<Track>>
) : (String) -> Unit {
    override fun invoke(q: String) {
        searchQuery.value = q
        // Blank or whitespace-only input still updates the field but starts no search, so earlier
        // results stay shown.
        if (q.isNotBlank()) {
            scope.launch {
                // Failed searches are ignored and leave the previous results in place
                runCatching {
                    // searchTracks runs on Dispatchers.IO so the launching scope's thread is not
                    // blocked. Results of a query the field no longer shows are dropped.
                    val results = withContext(Dispatchers.IO) { searchRequest(q) }
                    if (searchQuery.value == q) searchResults.value = results.results
                }
            }
        }
    }
}
