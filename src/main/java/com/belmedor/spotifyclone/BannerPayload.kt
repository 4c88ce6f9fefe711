/*
 * Pairs a user_id with a banner_url string.
 */
package com.belmedor.spotifyclone

data class BannerPayload(
    val user_id: String,
    val banner_url: String
)
