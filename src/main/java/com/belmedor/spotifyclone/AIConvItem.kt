/*
 * One conversation summary; its timestamps stay as the raw JSON strings.
 */
package com.belmedor.spotifyclone

data class AIConvItem(val id: String, val title: String, val created_at: String, val updated_at: String)
