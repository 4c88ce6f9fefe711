/*
 * Wraps the conversation list under the JSON key "conversations".
 */
package com.belmedor.spotifyclone

data class AIConvListResp(val conversations: List<AIConvItem>)
