/*
 * Immutable wrapper that holds a list of UserDevice values under a single devices property.
 */
package com.belmedor.spotifyclone

data class UserDevicesResponse(
    val devices: List<UserDevice>
)
