package com.garmin.device.pairing.setup.callbacks

import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.devices.IDeviceDTO
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent

/**
 * A listener for events that may occur when a user attempts to setup a BTC device.
 */
open interface BtcDeviceSetupListener : DeviceSetupProgressListener, ISetupHandshakeDelegate {
    /**
     * Both callbacks default to no-ops, so implementers override only the events they care about.
     */
    fun onHandshakeComplete(deviceInfoDTO: DeviceInfoDTO, deviceDto: IDeviceDTO?) {}

    fun onRegistrationSuccessful(deviceInfoDTO: DeviceInfoDTO) {}
}
