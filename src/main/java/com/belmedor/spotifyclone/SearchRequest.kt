/*
 * Fetches the tracks matching the query from the API; it suspends, so it must be called from a
 * coroutine.
 */
package com.belmedor.spotifyclone

suspend fun searchRequest(query: String): TrackListResponse = ApiClient.api.search(query)
