package com.garmin.android.consent.ui

/**
 * How a change of the device upload setting ended.
 */
enum class DeviceUploadActionResult {
    ENABLED,
    DISABLED,
    NO_UPDATE,
    UPDATE_FAILED
}
