package com.garmin.android.apps.golf.v3.activity

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.documentfile.provider.a_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager
import com.garmin.android.device.passcode.data.NfcDevicePasscodeRepository

// Resets the device passcode over NFC, or shows the reset dialog when NFC is not supported.
suspend fun resetPasscodeEffect(
    passcode: DevicePasscodeStatusManager.DeviceIncorrectPasscode,
    snackbarHostState: SnackbarHostState,
    passcodeResetVisible: MutableState<Boolean>
) {
    val deviceId = passcode.deviceUnitId
    val stateManager = DevicePasscodeStatusManager
    val nfcSupportState = passcode.nfcSupportState
    // Without NFC, the reset dialog is shown and the manager is told, and no snackbar or NFC reset
    // is attempted.
    if (nfcSupportState == DevicePasscodeStatusManager.NfcSupportState.NOT_SUPPORTED) {
        passcodeResetVisible.value = true
        stateManager.onPasscodeResetUnsupported(deviceId)
        return
    }
    val label = a_2.d(R.string.your_device_passcode_is_being_reset, "getString(...)")
    // showSnackbar suspends until the snackbar is dismissed, so it is shown in its own coroutine
    // while the NFC reset runs.
    coroutineScope {
        launch { snackbarHostState.showSnackbar(label) }
        val repository = NfcDevicePasscodeRepository(deviceId)
        val success = repository.resetPasscode()
        // Only a failure is reported back. Success leaves the manager state as it is.
        if (!success) {
            stateManager.onPasscodeResetFailed(passcode)
        }
    }
}
