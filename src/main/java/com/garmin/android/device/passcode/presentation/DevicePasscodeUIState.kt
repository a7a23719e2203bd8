/*
 * Holds the whole state of the passcode screens as one immutable value, so each change is made by
 * copying with altered fields, as the action code does with update and copy. The one-argument
 * constructor builds the starting state for a given screen.
 */
package com.garmin.android.device.passcode.presentation

import com.garmin.android.device.passcode.presentation.model.DevicePasscodeInputScreenInfo

internal data class DevicePasscodeUIState(
    val passcodeScreen: DevicePasscodeInputScreenInfo,
    val currentPasscode: String,
    val newPasscode: String,
    val confirmedPasscode: String,
    val remainingAttempts: Int,
    val passcodeMismatch: Boolean,
    val passcodeMismatchDialog: Boolean,
    val passcodeBlocked: Boolean,
    val passcodeLocked: Boolean,
    val walletLocked: Boolean,
    val loading: Boolean,
    val complete: Boolean,
    val error: Boolean,
    val passcodeReset: Boolean,
    val resetRequested: Boolean,
    val hasWalletSetUp: Boolean
) {
    /**
     * The starting state has empty passcodes, remainingAttempts 5, and loading true; every other
     * flag starts false.
     */
    constructor(passcodeScreen: DevicePasscodeInputScreenInfo) : this(
        passcodeScreen = passcodeScreen,
        currentPasscode = "",
        newPasscode = "",
        confirmedPasscode = "",
        remainingAttempts = 5,
        passcodeMismatch = false,
        passcodeMismatchDialog = false,
        passcodeBlocked = false,
        passcodeLocked = false,
        walletLocked = false,
        loading = true,
        complete = false,
        error = false,
        passcodeReset = false,
        resetRequested = false,
        hasWalletSetUp = false
    )
}
