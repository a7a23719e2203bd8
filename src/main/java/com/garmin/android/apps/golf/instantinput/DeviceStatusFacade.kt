/*
 * Reports whether a device's handshake has completed by delegating to GolfGDIProxy.
 */
package com.garmin.android.apps.golf.instantinput

import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy

internal class DeviceStatusFacade {

    fun isHandshakeCompleted(deviceId: Long): Boolean {
        return GolfGDIProxy.isHandshakeCompleted(deviceId)
    }
}
