/*
 * Chat request body; a null conversation_id is left out of Gson's JSON.
 */
package com.belmedor.spotifyclone

data class AIChatReq(
    val user_id: String,
    val message: String,
    val conversation_id: String? = null
)
