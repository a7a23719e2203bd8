package com.garmin.android.device.passcode.data

/**
 * Where in the app a passcode was set; protoValue is the source sent to the device and is a
 * placeholder not taken from any device.
 */
enum class DevicePasscodeSource(val protoValue: Int) {
    DEVICE_SETTINGS(0)
}
