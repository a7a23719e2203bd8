/*
 * Packs several passcode-screen callbacks into one no-argument function: kind picks the action,
 * and target is cast to DevicePasscodeViewModel for kinds 0 to 3 or to NavHostController for any
 * other kind. A kind paired with the wrong target type throws ClassCastException when invoked.
 * Kind 0 reads the view model's current state and does one of three things, depending on the
 * screen: it verifies the passcode, moves to the next input screen, or submits a create or change
 * of the passcode.
 */
package com.garmin.android.device.passcode.presentation

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow
import com.garmin.android.device.passcode.presentation.model.nextInputScreenInfo
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DevicePasscodeAction(
    private val target: Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = target as DevicePasscodeViewModel
                val state = viewModel.passcodeUIStateFlow.value
                // Branches follow the declaration order of DevicePasscodeInputScreenInfo
                when (state.passcodeScreen.ordinal) {
                    0 -> {
                        val uiState = viewModel.passcodeUIStateFlow.value
                        // A blocked passcode skips verification and only moves on to the next
                        // screen.
                        if (uiState.passcodeBlocked) {
                            viewModel.updateInputScreenInfo(nextInputScreenInfo(state.passcodeScreen))
                        } else {
                            viewModel.verifyPasscode()
                        }
                    }
                    1, 2 ->
                        viewModel.updateInputScreenInfo(nextInputScreenInfo(state.passcodeScreen))
                    3 -> {
                        val uiState = viewModel.passcodeUIStateFlow.value
                        // On a match, submission branches on the flow; for example "1234" against
                        // "1243" fails, so only the confirmation is cleared and the new passcode
                        // is kept for another try.
                        if (uiState.newPasscode == uiState.confirmedPasscode) {
                            if (viewModel.passcodeFlow == DevicePasscodeFlow.SET_PASSCODE) {
                                // Loading is set synchronously, before the coroutine starts, so
                                // the state shows loading while createPasscode runs.
                                viewModel.passcodeUIStateFlow.update { it.copy(loading = true) }
                                viewModel.viewModelScope.launch {
                                    viewModel.createPasscode()
                                }
                            } else {
                                viewModel.passcodeUIStateFlow.update { it.copy(loading = true) }
                                viewModel.viewModelScope.launch {
                                    viewModel.changePasscode()
                                }
                            }
                        } else {
                            // Clearing confirmedPasscode and raising passcodeMismatch in one
                            // update lets observers see both changes together.
                            viewModel.passcodeUIStateFlow.update {
                                it.copy(confirmedPasscode = "", passcodeMismatch = true)
                            }
                        }
                    }
                    4 -> viewModel.verifyPasscode()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> (target as DevicePasscodeViewModel).resetPasscode()
            2 -> (target as DevicePasscodeViewModel).updatePasscodeFlow(DevicePasscodeFlow.CHANGE_PASSCODE)
            3 -> (target as DevicePasscodeViewModel).resetPasscode()
            else -> (target as NavHostController).navigate("PASSCODE_COMPLETE_ROUTE")
        }
    }
}
