/*
 * One chat message; Gson skips Kotlin constructors, so missing fields arrive null.
 */
package com.belmedor.spotifyclone

data class AIMessageItem(val id: String, val role: String, val content: String, val metadata: AIMessageMeta? = null)
