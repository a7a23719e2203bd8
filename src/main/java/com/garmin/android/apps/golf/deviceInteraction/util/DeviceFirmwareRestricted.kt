/*
 * Holds product numbers, a firmware version and a restriction reason, with defaults.
 */
package com.garmin.android.apps.golf.deviceInteraction.util

data class DeviceFirmwareRestricted(
    val productNumbers: String,
    val firmwareVersion: Int = 363,
    val reason: FirmwareRestrictionType = FirmwareRestrictionType.CALIBRATION)
