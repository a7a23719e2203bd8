package com.garmin.android.apps.golf.v3.profile.devices.data

/** Capabilities a device reports to the phone. */
enum class DeviceCapability {
    MODIFIED_NOTIFICATIONS_AFTER_ADDED
}
