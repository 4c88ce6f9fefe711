/*
 * Optional message extras; Gson reads numbers in theme as Double.
 */
package com.belmedor.spotifyclone

data class AIMessageMeta(
    val tracks: List<Track>? = null,
    val theme: Map<String, Any>? = null
)
