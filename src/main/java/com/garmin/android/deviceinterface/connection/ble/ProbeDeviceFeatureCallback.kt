package com.garmin.android.deviceinterface.connection.ble

import com.garmin.device.datatypes.DeviceProfile

/**
 * An interface that provides reporting for the result of a discovery ProbeDeviceCallback
 */
interface ProbeDeviceFeatureCallback : ProbeDeviceCallback {
    /**
     * Reports a probe result for the given client UUID.
     *
     * @param genericClientUuid The UUID supported
     * @param invoker The invoking class of this function to use
     */
    fun onProbeResult(genericClientUuid: String, invoker: ProbeHandshakeInvoker)

    /**
     *  Checks whether the given device is supported.
     *
     *  @param profile The profile of the device to check
     *
     *  @return true if the device is supported
     */
    fun isSupported(profile: DeviceProfile): Boolean
}
