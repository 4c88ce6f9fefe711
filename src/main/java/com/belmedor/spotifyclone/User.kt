/*
 * Immutable user record in which the banner URL is the only field that may be null.
 */
package com.belmedor.spotifyclone

data class User(
    val id: String,
    val username: String,
    val display_name: String,
    val banner_url: String?
)
