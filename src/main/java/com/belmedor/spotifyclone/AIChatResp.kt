/*
 * Chat reply: the conversation id plus the message returned for it.
 */
package com.belmedor.spotifyclone

data class AIChatResp(val conversation_id: String, val message: AIMessageItem)
