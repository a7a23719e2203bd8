/*
 * Renders a four-digit passcode entry screen driven by a view model's UI state flow, which is
 * collected once and read throughout the composition. Keyed effects turn state flags such as
 * complete, passcodeReset and error into one-off callbacks. The current screen variant picks the
 * title, body, error text and which passcode string is shown. Digit and erase presses rebuild that
 * string and hand it back through setPasscode, so the dots reflect state rather than local memory.
 * Done and dialog buttons forward to DevicePasscodeAction with a numeric code, and cancel paths
 * end with ACTIVITY_RESULT_CANCELED.
 */
package com.garmin.android.device.passcode.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.device.passcode.presentation.components.DigitInputKeyboard
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeInputScreenInfo
import kotlinx.coroutines.flow.update

/**
 * Hosts all screen variants; the caller supplies the outcomes, with onFinish receiving a result
 * code, 1 after a reset or ACTIVITY_RESULT_CANCELED on cancel.
 */
@Composable
fun DevicePasscodeInputScreen(
    viewModel: DevicePasscodeViewModel,
    onComplete: () -> Unit,
    onError: () -> Unit,
    onFinish: (Int) -> Unit
) {
    val state = viewModel.passcodeUIState.collectAsState()
   // Keyed on the flag, so the effect reruns only when complete changes; onComplete fires on the
   // change to true, including when the first composition already sees true.
   LaunchedEffect(state.value.complete) {
        when (state.value.complete) {
            true -> { onComplete() }
            false -> {}
        }
    }
   // Same pattern as complete: a change of passcodeReset to true finishes with result 1, and a
   // change back to false does nothing.
   LaunchedEffect(state.value.passcodeReset) {
        when (state.value.passcodeReset) {
            true -> { onFinish(1)  }
            false -> {}
        }
    }
   LaunchedEffect(state.value.error) {
        if (state.value.error) {
            onError()
            // Clearing the flag after reporting flips the key back to false, so a later error sets
            // it true again and the effect refires; without this reset a second error would leave
            // the key unchanged and onError would not run.
            viewModel.passcodeUIStateFlow.update { it.copy(error = false) }
        }
    }
    //Back handler is disabled.
    BackHandler(enabled = false, onBack = { onFinish(ACTIVITY_RESULT_CANCELED)})

    val warningColor = Gds.colors.text.accent
    Column(
        modifier = Modifier
            .background(color = ComposeUtils.backgroundColor())
            .padding(Gds.defaultDimensions.spacing.large)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.large),
        horizontalAlignment = Alignment.Start,
    ) {
        val largePadding = Gds.defaultDimensions.spacing.large
        Text(
            text = stringResource(state.value.passcodeScreen.titleResId),
            modifier = Modifier
                .fillMaxWidth()
                .padding(largePadding),
            textAlign = TextAlign.Center,
            style = Gds.defaultType.titleSmall
        )
        // Body text is optional per screen variant; a null bodyResId simply omits it.
        state.value.passcodeScreen.bodyResId?.let { bodyResource ->
            Text(
                text = stringResource(bodyResource),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(largePadding),
                textAlign = TextAlign.Center,
                style = Gds.defaultType.bodyLarge.withSecondaryColor(),
            )
        }
        // As an expression without else, this when must name every DevicePasscodeInputScreenInfo
        // value, so adding a variant will not compile until it is mapped to one of the three
        // passcode strings.
        val code = when (state.value.passcodeScreen) {
            DevicePasscodeInputScreenInfo.ENTER_EXISTING_PASSCODE,
            DevicePasscodeInputScreenInfo.ENTER_PASSCODE_TO_RESET_TAPS -> state.value.currentPasscode
            DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE,
            DevicePasscodeInputScreenInfo.CREATE_NEW_PASSCODE_DEVICE_RESET_OPTION -> state.value.newPasscode
            DevicePasscodeInputScreenInfo.CONFIRM_NEW_PASSCODE -> state.value.confirmedPasscode
        }
        CodeTextField(
            modifier = Modifier
                .padding(largePadding),
            code = code,
        )
        // The message appears only when both the mismatch flag is set and the current variant has
        // a non-null errorResId.
        if (state.value.passcodeMismatch) {
            //Show error message.
            state.value.passcodeScreen.errorResId?.let { errorMessage ->
                val errorText = when (state.value.passcodeScreen) {
                    // Only this variant formats its string with remainingAttempts, e.g. with 3
                    // attempts left the resource is filled with 3; other variants use their
                    // resource unformatted.
                    DevicePasscodeInputScreenInfo.ENTER_EXISTING_PASSCODE -> stringResource(
                        errorMessage,
                        state.value.remainingAttempts
                    )
                    else -> stringResource(errorMessage)
                }
                Text(
                    text = errorText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(largePadding),
                    textAlign = TextAlign.Center,
                    style = Gds.defaultType.bodyLarge.copy(warningColor)
                )
            }
        }

        if (state.value.passcodeMismatchDialog) {
            //Show alert dialog with reset/change passcode alert
            //check if wallet is setup, show based on wallet setup text
            //If device is locked, only reset option.
            val msg10times = stringResource(id = R.string.msg_wrong_passcode_entered)
            // A locked device gets a two-button dialog where reset is the only way forward;
            // otherwise a stacked dialog offers change, reset or cancel.
            if (state.value.passcodeLocked) {
                //Device is locked, ask to reset.
                val dialogBodyText = if (state.value.hasWalletSetUp) {
                    stringResource(id = R.string.msg_reset_passcode_with_wallet)
                } else {
                    stringResource(id = R.string.msg_reset_passcode)
                }
                // Confirm sends action code 1, the same code the stacked dialog's reset uses
                // below; dismissing finishes as canceled.
                Dialog.simpleAlertDialog(
                    title = stringResource(id = R.string.lbl_device_is_locked),
                    message = msg10times + "\n" + dialogBodyText,
                    confirmButtonText = stringResource(id = R.string.lbl_reset),
                    onConfirm = {
                        DevicePasscodeAction(viewModel, 1).invoke()
                    },
                    cancelText = stringResource(R.string.confirm_cancellation_dialog),
                    onDismiss = {
                        onFinish(ACTIVITY_RESULT_CANCELED)
                    }
                )
            } else {
                val dialogBodyText = if (state.value.hasWalletSetUp) {
                    stringResource(id = R.string.msg_manage_passcode_with_wallet)
                } else {
                    stringResource(id = R.string.msg_manage_passcode)
                }
                // Code 2 is sent only from the change action here; the second action reuses code 1
                // like the locked dialog's reset, and the third cancels.
                Dialog.stackedAlertDialog(
                    title = stringResource(id = R.string.lbl_incorrect_passcode),
                    message = msg10times + "\n" + dialogBodyText,
                    action1Text = stringResource(id = R.string.lbl_change_passcode),
                    action2Text = stringResource(id = R.string.lbl_reset_passcode),
                    action3Text = stringResource(R.string.confirm_cancellation_dialog),
                    onAction1 = {
                        DevicePasscodeAction(viewModel, 2).invoke()
                    },
                    onAction2 = {
                        DevicePasscodeAction(viewModel, 1).invoke()
                    },
                    onAction3 = {
                        onFinish(ACTIVITY_RESULT_CANCELED)
                    },
                )
            }
        }
        // Takes the remaining height so the keyboard is pushed toward the bottom of the column.
        Spacer(Modifier.weight(1f))
        val scrollableKeyboardScrollState = rememberScrollState()
        // Done is enabled only at exactly four characters while not loading, e.g. "123" keeps it
        // off and "1234" turns it on unless loading. Each key press goes through the view model
        // and re-renders from the updated flow, and erase uses dropLast, so an empty code stays
        // empty.
        DigitInputKeyboard (
            modifier = Modifier,
            input = code,
            doneEnabled = (code.length == 4 && !state.value.loading),
            scrollState = scrollableKeyboardScrollState,
            onNumberClick = { digit -> viewModel.setPasscode(code + digit) },
            onDoneClick = {
                DevicePasscodeAction(viewModel, 0).invoke()
            },
            onEraseClick = { viewModel.setPasscode(code.dropLast(1)) }
            )
    }

}

/**
 * Draws maxLength dots, four by default to match the length the done key requires, and gives only
 * the first dot the focus hooks.
 */
@Composable
fun CodeTextField(
    modifier: Modifier,
    code: String,
    maxLength: Int = 4,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        (0..maxLength - 1).forEach { index ->
            //Show input field only for index == 0.
            val showInputField = index == 0
            // Each dot is followed by a medium spacer, including the last one.
            CharView(showInputField, focusRequester, keyboardController, index, code)
            Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.medium))
        }
    }
}

/**
 * One dot of the code: always outlined, and filled when its index is below the code length, e.g.
 * code "12" fills indices 0 and 1 and leaves 2 and 3 hollow.
 */
@Composable
fun CharView(
    showInputField: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    index: Int,
    code: String
) {
    val defaultCharViewColor = Gds.colors.stroke.base
    Box(
        modifier = Modifier
            .size(20.dp)
            .border(1.dp, defaultCharViewColor, CircleShape)
            .conditional(index < code.length) {
                background(color = defaultCharViewColor, shape = CircleShape)
            }
            .conditional(showInputField) {
                // When this dot gains focus the software keyboard is shown; a null controller
                // skips the call.
                focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        keyboardController?.show()
                    }
                }
            })
}

/**
 * Applies modify only when applyModify is true; otherwise returns the receiver unchanged.
 */
@Composable
fun Modifier.conditional(applyModify: Boolean, modify: @Composable Modifier.() -> Modifier): Modifier = if (applyModify) {
    // modify runs on a fresh Modifier and its result is appended with then, so earlier links in
    // the chain such as size and border are kept and the new ones follow them.
    then(modify(Modifier))
} else {
    this
}
