/*
 * Passcode lock states reported by the device, with the remaining retries after a failed attempt.
 */
package com.garmin.android.device.passcode.data

sealed class PasscodeStatusNotification {
    data object DeviceUnlocked : PasscodeStatusNotification()

    data class InvalidAttempt(val retries: Int) : PasscodeStatusNotification()

    data object DeviceLocked : PasscodeStatusNotification()
}
