/*
 * Pairs a status string with a User object.
 */
package com.belmedor.spotifyclone

data class AuthResponse(
    val status: String,
    val user: User
)
