package com.garmin.android.device.passcode.presentation.model

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/** One passcode entry screen: its title, optional body and the error shown on a mismatch. */
enum class DevicePasscodeInputScreenInfo(
    @StringRes val titleResId: Int,
    @StringRes val bodyResId: Int?,
    @StringRes val errorResId: Int?
) {
    ENTER_EXISTING_PASSCODE(R.string.passcode_enter_current, null, R.string.passcode_incorrect_attempts_remaining),
    CREATE_NEW_PASSCODE(R.string.passcode_create_new, null, null),
    CREATE_NEW_PASSCODE_DEVICE_RESET_OPTION(R.string.passcode_create_new, R.string.you_can_change_your_passcode_or_reset, null),
    CONFIRM_NEW_PASSCODE(R.string.passcode_confirm_new, null, R.string.passcode_mismatch),
    ENTER_PASSCODE_TO_RESET_TAPS(R.string.passcode_enter_current, R.string.resetting_your_passcode_will_remove_garmin_pay, R.string.incorrect_passcode)
}

/**
 * The screen after [screenInfo]: an existing passcode leads to a new one, a new one to its
 * confirmation; null once the passcodes are complete.
 */
fun nextInputScreenInfo(screenInfo: DevicePasscodeInputScreenInfo): DevicePasscodeInputScreenInfo? =
    when (screenInfo) {
        DevicePasscodeInputScreenInfo.ENTER_EXISTING_PASSCODE -> DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE
        DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE,
        DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE_DEVICE_RESET_OPTION -> DevicePasscodeInputScreenInfo.CONFIRM_NEW_PASSCODE
        DevicePasscodeInputScreenInfo.CONFIRM_NEW_PASSCODE,
        DevicePasscodeInputScreenInfo.ENTER_PASSCODE_TO_RESET_TAPS -> null
    }
