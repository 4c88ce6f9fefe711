/*
 * Retrofit endpoints for the assistant: send a chat message, list conversations, load messages,
 * save a playlist; all suspend, so call them from coroutines.
 */
package com.belmedor.spotifyclone

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AIApi {
    @POST("api/ai/chat")
    suspend fun chat(@Body body: AIChatReq): AIChatResp

    @GET("api/ai/conversations/{user_id}")
    suspend fun getConversations(@Path("user_id") userId: String): AIConvListResp

    @GET("api/ai/messages/{conversation_id}")
    suspend fun getMessages(
        @Path("conversation_id") convId: String,
        @Query("user_id") userId: String
    ): AIMsgListResp

    @POST("api/ai/playlists/save")
    suspend fun savePlaylist(@Body body: AISavePlaylistReq): Map<String, Any>
}
