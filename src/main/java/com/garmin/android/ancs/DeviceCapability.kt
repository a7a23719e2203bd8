package com.garmin.android.ancs

/** Notification behaviours a subscribed device has reported it supports. */
enum class DeviceCapability {
    /** The device accepts a MODIFIED event for a notification it was sent as ADDED. */
    MODIFIED_NOTIFICATIONS_AFTER_ADDED,
}
