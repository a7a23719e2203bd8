/*
 * Pairs a device's battery level with whether it is charging.
 */
package com.garmin.android.apps.golf.v3.profile.devices.data

data class DeviceBattery(
    val batteryLevel: Int,
    val isCharging: Boolean
)
