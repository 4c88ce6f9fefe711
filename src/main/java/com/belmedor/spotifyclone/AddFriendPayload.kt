/*
 * Body pairing a user id with a friend given by id or username.
 */
package com.belmedor.spotifyclone

data class AddFriendPayload(val user_id: String, val friend_id_or_username: String)
