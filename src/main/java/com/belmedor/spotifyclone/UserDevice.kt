/*
 * Immutable device record: ID, name and type are required, while the IP address and both
 * timestamps are nullable strings.
 */
package com.belmedor.spotifyclone

data class UserDevice(
    val id: String,
    val device_name: String,
    val device_type: String,
    val ip_address: String?,
    val last_active: String?,
    val created_at: String?
)
