/*
 * Immutable snapshot of a device's connection, sync and pairing status, its info, capabilities and
 * optional battery state. Every field has a default.
 */
package com.garmin.android.apps.golf.v3.profile.devices.data

data class DeviceState constructor(
    val isConnected: Boolean = false,
    val isSyncing: Boolean = false,
    val isPaired: Boolean = false,
    val deviceInfo: DeviceInfo = DeviceInfo(),
    val deviceCapability: DeviceCapability = DeviceCapability(false, false, false, false, false, false),
    val deviceBatteryState: DeviceBattery? = null
)
