package com.garmin.android.devicewifisettings.data

/** Connection state of the device whose Wi-Fi is being set up, as the Wi-Fi screens observe it. */
sealed class DeviceConnectionStatus {
    /** The device stopped answering; the screens show the no-connection error. */
    object UnresponsiveDevice : DeviceConnectionStatus()
}
