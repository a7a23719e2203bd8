/*
 * Throttles firmware update checks to at most one a day per unit. onFirmwareUpdateCheckPassed
 * stores the current epoch millis in a named preference store, keyed by the unit id as a decimal
 * string. shouldCheckFirmwareUpdate reads the same key back and compares it with the current time,
 * so both methods must build the key the same way.
 */
package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.nonsetup.callbacks.NonSetupHandshakeDelegate

class SoftwareUpdateCheckerDelegate : NonSetupHandshakeDelegate {

    // Stores the time of the latest firmware check for this unit
    override fun onFirmwareUpdateCheckPassed(device: DeviceInfoDTO, deviceXMLBytes: ByteArray) {
        val key = device.unitId.toString()
        val currentTime = System.currentTimeMillis()

        val preferencesCacheHelper = PreferencesCacheHelper.getPreferencesByName(FIRMWARE_CHECK_PREF_NAME)
        preferencesCacheHelper.edit().putLong(key, currentTime).apply()
    }

    override fun onDeviceHandshakeDone(device: DeviceInfoDTO) {
        // do nothing
    }

    // True once at least a day has passed since the last stored check
    override fun shouldCheckFirmwareUpdate(unitId: Long): Boolean {
        val key = unitId.toString()
        val preferencesCacheHelper = PreferencesCacheHelper.getPreferencesByName(FIRMWARE_CHECK_PREF_NAME)

        // A unit with no stored time reads as 0, so the check returns true. A stored 1,000 returns
        // true once the clock reaches 86,401,000.
        val lastCheckTimeMillis = preferencesCacheHelper.getLong(key, 0)
        return lastCheckTimeMillis + ONE_DAY <= System.currentTimeMillis()
    }

    companion object {
        const val FIRMWARE_CHECK_PREF_NAME = "device_firmware_Check"
        /**
         * 86,400,000 ms, which fits in Int before it is widened to Long.
         */
        private const val ONE_DAY: Long = 1000 * 60 * 60 * 24
    }
}
