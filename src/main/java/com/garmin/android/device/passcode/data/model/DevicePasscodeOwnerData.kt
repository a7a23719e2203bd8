/*
 * Pairs a numeric user id with an environment given as text.
 */
package com.garmin.android.device.passcode.data.model

data class DevicePasscodeOwnerData(val userId: Long, val environment: String)
