/*
 * Returns the IDs of devices that are both subscribed to significant location updates and have
 * completed a handshake. It does this by intersecting the keys of the stored significant-location
 * map with the unit IDs of handshake-completed remote devices. A missing proxy instance, no
 * subscribers, or a caught RemoteGDIServiceDeadException or RemoteException is logged and yields
 * an empty list.
 */
package com.garmin.android.apps.golf.location

import android.os.RemoteException
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.remoteservice.RemoteGDIServiceDeadException
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn

/**
 * Check if subscribed device(s) are connected.
 * @return List of subscribed device IDs currently connected.
 */
fun getConnectedDevicesToSignificantLocationUpdate(): ArrayList<Long> {
    val deviceIds = ArrayList<Long>()
    // The proxy is checked first, so no remote call is made when no instance exists.
    if (GolfGDIProxy.getInstance() != null) {
        val subscribedDevices = PreferencesCacheHelper.getSignificantLocations().keys
        if (subscribedDevices.isEmpty()) {
            info("SignifLocUpdJobService",
                "getConnectedDevicesToSignificantLocationUpdate: No subscribers...")
        } else {
            try {
                val devicesIds = ArrayList<Long>();
                for (device in GolfGDIProxy.getHandshakeCompletedRemoteDevices()) {
                    devicesIds.add(device.unitId);
                }

                // Output order follows the subscribed key set, and each subscribed ID appears at
                // most once. Example: subscribed {1, 2} and connected [2, 3] give [2].
                for (deviceId in subscribedDevices) {
                    if (devicesIds.contains(deviceId)) {
                        deviceIds.add(deviceId)
                    }
                }

                debug(
                    "SignifLocUpdJobService",
                    "getConnectedDevicesToSignificantLocationUpdate: subscribedDevices = $subscribedDevices || connectedDevices=${devicesIds}",
                )
            } catch (e: RemoteGDIServiceDeadException) {
                // The exception can only come from the connected-device query, which runs before
                // any ID is added, so the returned list stays empty.
                error("SignifLocUpdJobService", "getConnectedDevicesToSignificantLocationUpdate: " + "GolfGDIProxy reports that the service is dead. " + e)
            } catch (e: RemoteException) {
                error("SignifLocUpdJobService", "getConnectedDevicesToSignificantLocationUpdate: " + "Unable to do work if app is unavailable " + e)
            }
        }
    } else {
        warn("SignifLocUpdJobService",
            "getConnectedDevicesToSignificantLocationUpdate: GolfGDIProxy instance has not been created or has been invalidated.")
    }
    return deviceIds
}
