/*
 * A click handler that passes the captured device's id to onLogoutDevice each time it is invoked.
 */
package com.belmedor.spotifyclone

internal class ProfileScreenLogoutDeviceAction(
    private val onLogoutDevice: (String) -> Unit,
    private val device: UserDevice
) : () -> Unit {
    override fun invoke() {
        onLogoutDevice(device.id)
    }
}
