/*
 * Shape of the friends reply, which holds only a list of users.
 */
package com.belmedor.spotifyclone

data class FriendsResponse(
    val friends: List<User>
)
