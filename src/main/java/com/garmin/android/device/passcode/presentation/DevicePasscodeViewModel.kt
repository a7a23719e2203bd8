/*
 * Runs a device passcode screen flow: checking state, verifying, changing, creating and resetting
 * a passcode through an NFC repository, and turning each response into one DevicePasscodeUIState.
 * All results land in a single MutableStateFlow, which the UI observes through passcodeUIState;
 * collecting that flow eagerly starts a state check as soon as the view model exists. The current
 * DevicePasscodeFlow picks the first screen, and checkPasscodeState may switch it when the device
 * reports a passcode set or not set. After each successful operation, nextInputScreenInfo picks
 * the following screen, and a null next screen marks the flow complete.
 */
package com.garmin.android.device.passcode.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.device.passcode.PasscodeLogger
import com.garmin.android.device.passcode.data.DevicePasscodeSource
import com.garmin.android.device.passcode.data.NfcDevicePasscodeRepository
import com.garmin.android.device.passcode.data.model.DevicePasscodeOwnerData
import com.garmin.android.device.passcode.data.model.DevicePasscodeResponse
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeInputScreenInfo
import com.garmin.android.device.passcode.presentation.model.nextInputScreenInfo
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DevicePasscodeViewModel(
    devicePasscodeFlow: DevicePasscodeFlow,
    private val devicePasscodeOwnerData: DevicePasscodeOwnerData,
    private val devicePasscodeSource: DevicePasscodeSource,
    private val devicePasscodeRepository: NfcDevicePasscodeRepository
) : ViewModel() {

    /**
     * Mutable because checkPasscodeState can redirect the flow through updatePasscodeFlow when the
     * device state does not match the requested flow.
     */
    internal var passcodeFlow: DevicePasscodeFlow
    /**
     * Single source of truth for the screen; every method writes here with update, so changes made
     * by concurrent coroutines are applied atomically, one after another.
     */
    internal val passcodeUIStateFlow: MutableStateFlow<DevicePasscodeUIState>

    /**
     * Read-only view for the UI; its onStart hook is what triggers the first device check.
     */
    internal val passcodeUIState: StateFlow<DevicePasscodeUIState>

    init {
        passcodeFlow = devicePasscodeFlow
        passcodeUIStateFlow = MutableStateFlow(DevicePasscodeUIState(devicePasscodeFlow.screenInfo))
        // With SharingStarted.Eagerly the upstream is collected immediately in viewModelScope, so
        // checkPasscodeState runs once at construction rather than when the UI first subscribes.
        passcodeUIState = passcodeUIStateFlow.onStart {
            checkPasscodeState()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = DevicePasscodeUIState(passcodeFlow.screenInfo)
        )
    }

    /**
     * Queries the device and either redirects the flow on a set/not-set mismatch or folds the
     * result into the UI state; a null response counts as a failure with no response code.
     */
    private suspend fun checkPasscodeState() {
        PasscodeLogger.logDebug(TAG, "Checking passcode state")
        val passcodeResponse = devicePasscodeRepository.checkPasscodeState()
        val success = passcodeResponse?.success ?: false
        val responseCode = passcodeResponse?.responseCode
        // -1 is the fallback when the response or its retry count is null; it is turned into 5
        // below.
        val remainingRetries = passcodeResponse?.remainingRetries ?: -1

        val blocked = responseCode == DevicePasscodeResponse.ResponseCode.WALLET_BLOCKED
        val locked = responseCode == DevicePasscodeResponse.ResponseCode.WALLET_LOCKED

        // A flow that needs an existing passcode cannot continue without one, so it becomes
        // SET_PASSCODE; updatePasscodeFlow re-runs this check, and the condition then no longer
        // holds, so it does not loop.
        if (responseCode == DevicePasscodeResponse.ResponseCode.PASSCODE_NOT_SET &&
            passcodeFlow != DevicePasscodeFlow.SET_PASSCODE
        ) {
            PasscodeLogger.logError(
                classTag = TAG,
                message = "Passcode is not set on device devicePasscodeFlow[$passcodeFlow] responseCode[${responseCode}], changing flow to set passcode"
            )
            updatePasscodeFlow(DevicePasscodeFlow.SET_PASSCODE)
            return
        }

        // The reverse case: creating a passcode when one already exists turns into the change
        // flow.
        if (responseCode == DevicePasscodeResponse.ResponseCode.PASSCODE_ALREADY_SET &&
            passcodeFlow == DevicePasscodeFlow.SET_PASSCODE
        ) {
            PasscodeLogger.logError(
                classTag = TAG,
                message = "Passcode is already set on device devicePasscodeFlow[$passcodeFlow] responseCode[${responseCode}], changing flow to change passcode"
            )
            updatePasscodeFlow(DevicePasscodeFlow.CHANGE_PASSCODE)
            return
        }

        // WALLET_BLOCKED sets both passcodeBlocked and passcodeLocked; WALLET_LOCKED sets
        // passcodeBlocked and walletLocked. For example, a null response gives remainingAttempts
        // 5, error true and every blocked flag false.
        passcodeUIStateFlow.update {
            it.copy(
                remainingAttempts = if (remainingRetries == -1) 5 else remainingRetries,
                passcodeMismatch = false,
                passcodeBlocked = blocked || locked,
                passcodeLocked = blocked,
                walletLocked = locked,
                loading = false,
                error = success.not(),
                hasWalletSetUp = devicePasscodeRepository.isWalletSetUp()
            )
        }

        if (success) {
            PasscodeLogger.logDebug(TAG, "Passcode state checked successfully, responseCode: ${responseCode} remainingRetries: ${remainingRetries}")
        } else {
            PasscodeLogger.logError(TAG, "Failed to check passcode state, responseCode: ${responseCode}")
        }
    }

    /**
     * Shows loading and clears mismatch and blocked flags right away, then reports the repository
     * result; resetRequested is cleared whether the reset succeeded or not.
     */
    fun resetPasscode() {
        passcodeUIStateFlow.update {
            it.copy(loading = true, passcodeMismatch = false, passcodeBlocked = false)
        }
        viewModelScope.launch {
            val success = devicePasscodeRepository.resetPasscode()
            if (!success) {
                PasscodeLogger.logError(TAG, "Failed to reset passcode")
            }
            passcodeUIStateFlow.update {
                it.copy(loading = false, error = success.not(), resetRequested = false)
            }
        }
    }

    /**
     * Replaces the whole UI state with a fresh one for the new flow's first screen, which discards
     * any typed passcodes and flags, then checks the device again for that flow.
     */
    fun updatePasscodeFlow(passcodeFlow: DevicePasscodeFlow) {
        PasscodeLogger.logDebug(TAG, "Updating passcode flow to $passcodeFlow")
        this.passcodeFlow = passcodeFlow
        passcodeUIStateFlow.update {
            DevicePasscodeUIState(passcodeScreen = passcodeFlow.screenInfo)
        }
        viewModelScope.launch {
            checkPasscodeState()
        }
    }

    /**
     * Moves to the next input screen and empties only the field that screen edits, so a retried or
     * new entry starts blank; null means no screen is left.
     */
    fun updateInputScreenInfo(nextScreenInfo: DevicePasscodeInputScreenInfo?) {
        passcodeUIStateFlow.update {
            if (nextScreenInfo == null) {
                // Completed inputting/creating passcodes
                it.copy(complete = true)
            } else {
                // The when covers all five screen values with no else, so a new
                // DevicePasscodeInputScreenInfo value must be added here and in setPasscode.
                when (nextScreenInfo) {
                    DevicePasscodeInputScreenInfo.ENTER_EXISTING_PASSCODE,
                    DevicePasscodeInputScreenInfo.ENTER_PASSCODE_TO_RESET_TAPS -> {
                        it.copy(passcodeScreen = nextScreenInfo, currentPasscode = "")
                    }

                    DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE,
                    DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE_DEVICE_RESET_OPTION -> {
                        it.copy(passcodeScreen = nextScreenInfo, newPasscode = "")
                    }

                    DevicePasscodeInputScreenInfo.CONFIRM_NEW_PASSCODE -> {
                        it.copy(passcodeScreen = nextScreenInfo, confirmedPasscode = "")
                    }
                }
            }
        }
    }

    /** Puts [passcode] into the field that the current screen edits. */
    fun setPasscode(passcode: String) {
        passcodeUIStateFlow.update {
            when (it.passcodeScreen) {
                DevicePasscodeInputScreenInfo.ENTER_EXISTING_PASSCODE,
                DevicePasscodeInputScreenInfo.ENTER_PASSCODE_TO_RESET_TAPS -> it.copy(currentPasscode = passcode)
                DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE,
                DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE_DEVICE_RESET_OPTION -> it.copy(newPasscode = passcode)
                DevicePasscodeInputScreenInfo.CONFIRM_NEW_PASSCODE -> it.copy(confirmedPasscode = passcode)
            }
        }
    }

    /**
     * The loading flag is set synchronously; the passcode itself is read inside the coroutine, so
     * the value sent is whatever the state holds when the coroutine runs.
     */
    fun verifyPasscode() {
        passcodeUIStateFlow.update {
            it.copy(loading = true)
        }

        viewModelScope.launch {
            PasscodeLogger.logDebug(TAG, "Verifying passcode")
            val currentPasscode = passcodeUIStateFlow.value.currentPasscode
            val passcodeResponse = devicePasscodeRepository.verifyPasscode(currentPasscode)
            val success = passcodeResponse?.success ?: false
            val responseCode = passcodeResponse?.responseCode
            // -1 here means the count is unknown, and the previous remainingAttempts is kept
            // instead of being replaced.
            val remainingRetries = passcodeResponse?.remainingRetries ?: -1

            val mismatch = responseCode == DevicePasscodeResponse.ResponseCode.PASSCODE_MISMATCH
            val blocked = responseCode == DevicePasscodeResponse.ResponseCode.WALLET_BLOCKED
            val locked = responseCode == DevicePasscodeResponse.ResponseCode.WALLET_LOCKED

            passcodeUIStateFlow.update {
                // What counts as blocked depends on the screen: on ENTER_EXISTING_PASSCODE a
                // blocked or locked wallet does, while on ENTER_PASSCODE_TO_RESET_TAPS a plain
                // mismatch does.
                val passcodeBlocked = when(it.passcodeScreen) {
                    DevicePasscodeInputScreenInfo.ENTER_EXISTING_PASSCODE -> {
                        blocked || locked
                    }
                    DevicePasscodeInputScreenInfo.ENTER_PASSCODE_TO_RESET_TAPS -> {
                        mismatch
                    }
                    else -> {
                        false
                    }
                }
                // A failed attempt clears the typed passcode. error is reserved for failures with
                // no known reason, for example a MISMATCH response gives passcodeMismatch true and
                // error false.
                it.copy(
                    currentPasscode = if (success) it.currentPasscode else "",
                    remainingAttempts = if (remainingRetries == -1) it.remainingAttempts else remainingRetries,
                    passcodeMismatch = mismatch,
                    passcodeBlocked = passcodeBlocked,
                    passcodeLocked = blocked,
                    walletLocked = locked,
                    loading = false,
                    error = success.not() && mismatch.not() && blocked.not() && locked.not(),
                )
            }

            if (success) {
                PasscodeLogger.logDebug(TAG, "Passcode verified successfully, responseCode: ${responseCode} remainingRetries: ${remainingRetries}")
                // Only on success does the screen advance, which also empties the field of the
                // next screen.
                updateInputScreenInfo(nextInputScreenInfo(passcodeUIStateFlow.value.passcodeScreen))
            } else {
                PasscodeLogger.logError(TAG, "Failed to verify passcode, responseCode: ${responseCode}")
            }
        }
    }

    /**
     * Sends the current and new passcodes already held in state. It clears loading but never sets
     * it, and on failure the typed values stay as they are.
     */
    fun changePasscode() {
        viewModelScope.launch {
            PasscodeLogger.logDebug(TAG, "Changing passcode")
            val currentPasscode = passcodeUIStateFlow.value.currentPasscode
            val newPasscode = passcodeUIStateFlow.value.newPasscode
            val passcodeResponse = devicePasscodeRepository.changePasscode(currentPasscode, newPasscode)
            val success = passcodeResponse?.success ?: false
            val responseCode = passcodeResponse?.responseCode

            val blocked = responseCode == DevicePasscodeResponse.ResponseCode.WALLET_BLOCKED
            val locked = responseCode == DevicePasscodeResponse.ResponseCode.WALLET_LOCKED

            passcodeUIStateFlow.update {
                it.copy(
                    passcodeBlocked = blocked || locked,
                    passcodeLocked = blocked,
                    walletLocked = locked,
                    loading = false,
                    error = success.not() && blocked.not() && locked.not()
                )
            }
            if (success) {
                PasscodeLogger.logDebug(TAG, "Passcode changed successfully, responseCode: ${responseCode}")
                updateInputScreenInfo(nextInputScreenInfo(passcodeUIStateFlow.value.passcodeScreen))
            } else {
                PasscodeLogger.logError(TAG, "Failed to change passcode, responseCode: ${responseCode}")
            }
        }
    }

    /**
     * Sends the new passcode together with the owner data and source given to the constructor; any
     * failure, whatever its response code, shows as a generic error.
     */
    fun createPasscode() {
        viewModelScope.launch {
            PasscodeLogger.logDebug(TAG, "Setting passcode")
            val newPasscode = passcodeUIStateFlow.value.newPasscode
            val passcodeResponse = devicePasscodeRepository.setPasscode(newPasscode, devicePasscodeOwnerData, devicePasscodeSource)
            val success = passcodeResponse?.success ?: false
            val responseCode = passcodeResponse?.responseCode

            passcodeUIStateFlow.update {
                it.copy(
                    loading = false,
                    error = success.not()
                )
            }

            if (success) {
                PasscodeLogger.logDebug(TAG, "Passcode set successfully, responseCode: ${responseCode}")
                updateInputScreenInfo(nextInputScreenInfo(passcodeUIStateFlow.value.passcodeScreen))
            } else {
                PasscodeLogger.logError(TAG, "Failed to set passcode, responseCode: ${responseCode}")
            }
        }
    }

    /**
     * The repository is a coroutine scope, and cancelling it stops its pending device calls once
     * the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        devicePasscodeRepository.cancel()
    }

    private companion object {
        const val TAG = "DevicePasscodeViewModel"
    }
}
