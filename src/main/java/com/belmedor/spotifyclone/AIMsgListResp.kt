/*
 * Wraps one conversation's messages under the JSON key "messages".
 */
package com.belmedor.spotifyclone

data class AIMsgListResp(val messages: List<AIMessageItem>)
