package com.garmin.device.pairing.setup.callbacks

import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent

/**
 * A listener for events that may occur when a user attempts to setup a GDI device.
 */
open interface DeviceSetupProgressListener : BluetoothBondingListener {
    /**
     * Receives null failureType and failureCode for non-failure events, as the one-argument
     * overload below passes.
     */
    fun eventProgress(
        eventType: DeviceSetupProgressEvent,
        failureType: SetupFailureType?,
        failureCode: String?
    )

    fun eventProgress(eventType: DeviceSetupProgressEvent) {
        eventProgress(eventType, null, null)
    }

    /**
     * Defaults to a no-op, like the other optional hooks here.
     */
    fun eventDeviceActivityTrackerUpdated(deviceId: Long) {}

    /**
     * Update progress on reading the XML file data.
     *
     * @param bytesTransferred Current number of bytes transferred
     * @param fileSize Total file size
     */
    fun onXmlReadProgress(bytesTransferred: Long, fileSize: Long) {}
}
