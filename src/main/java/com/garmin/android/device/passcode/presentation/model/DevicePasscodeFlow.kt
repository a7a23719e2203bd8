package com.garmin.android.device.passcode.presentation.model

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/** What the passcode screens do: the first screen, the title and the message shown when done. */
enum class DevicePasscodeFlow(
    val screenInfo: DevicePasscodeInputScreenInfo,
    @StringRes val titleResId: Int,
    @StringRes val completeMessageResId: Int
) {
    SET_PASSCODE(DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE, R.string.passcode_set_title, R.string.passcode_set_complete),
    CHANGE_PASSCODE(DevicePasscodeInputScreenInfo.ENTER_EXISTING_PASSCODE, R.string.change_passcode, R.string.passcode_change_complete),
    CONFIRM_PASSCODE(DevicePasscodeInputScreenInfo.ENTER_PASSCODE_TO_RESET_TAPS, R.string.passcode_confirm_title, R.string.passcode_confirm_complete)
}
