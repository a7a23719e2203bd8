/*
 * Callbacks a non-setup handshake uses to ask whether a unit id needs a firmware check and to
 * report results.
 */
package com.garmin.device.pairing.nonsetup.callbacks

import com.garmin.device.pairing.devices.DeviceInfoDTO

interface NonSetupHandshakeDelegate {
    fun onFirmwareUpdateCheckPassed(device: DeviceInfoDTO, deviceXMLBytes: ByteArray)
    fun onDeviceHandshakeDone(device: DeviceInfoDTO)
    fun shouldCheckFirmwareUpdate(unitId: Long): Boolean
}
