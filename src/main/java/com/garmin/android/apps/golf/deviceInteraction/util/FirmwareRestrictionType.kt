package com.garmin.android.apps.golf.deviceInteraction.util

/** The feature a device's firmware is too old for; calibration is the only one checked. */
enum class FirmwareRestrictionType {
    CALIBRATION,
}
