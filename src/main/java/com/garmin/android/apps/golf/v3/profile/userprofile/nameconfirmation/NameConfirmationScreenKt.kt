/*
 * Renders a name-confirmation form with a single-line name field seeded from a default value, a
 * Continue button that hands the typed text to a callback, a Log out button, alert dialogs and a
 * loading indicator driven by boolean flags. NameConfirmationScreen holds only the edited text
 * itself; every other input arrives as a parameter. setNameConfirmationScreen binds it to
 * NameConfirmationViewModel: updateResultState is mapped to the dialog flags, updatingState to the
 * loading indicator, and each dialog's OK calls resetUpdateResult. The typed name goes to
 * updateUserName, and when the result turns to SUCCESS the updateSuccess callback runs.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.nameconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Each dialog stays up for as long as its flag is true, because closing one depends on its
 * callback making the caller clear that flag. The flags are independent, so more than one dialog
 * can be composed at once if more than one is true.
 */
@Composable
fun NameConfirmationScreen(
    onLogOutClick: () -> Unit,
    onContinueClick: (newName: String) -> Unit,
    onConfirmUserNameEmpty: () -> Unit,
    onConfirmNoNetworkError: () -> Unit,
    onConfirmServerError: () -> Unit,
    defaultName: String,
    isNameRequired: Boolean,
    isNetworkLost: Boolean,
    isNoNetworkError: Boolean,
    isLoading: Boolean,
) {
    val context = LocalContext.current
    // defaultName is read only when this state is first created. rememberSaveable then keeps the
    // edited text across recompositions and configuration changes. A later change to defaultName,
    // for example the view model loading a different name after the first composition, does not
    // overwrite what the field shows.
    var newUserNameValue by rememberSaveable { mutableStateOf(defaultName) }

    if (isNameRequired) {
        Dialog.simpleAlertDialog(
            title = context.getString(R.string.title_name_required),
            message = context.getString(R.string.msg_user_name_lost),
            confirmButtonText = context.getString(R.string.lbl_ok),
            onConfirm = { onConfirmUserNameEmpty() },
        )
    }

    if (isNetworkLost) {
        Dialog.simpleAlertDialog(
            title = context.getString(R.string.title_connection_lost),
            message = context.getString(R.string.msg_internet_lost_try_again),
            confirmButtonText = context.getString(R.string.lbl_ok),
            onConfirm = { onConfirmNoNetworkError() },
        )
    }

    // This flag's OK button calls onConfirmServerError, not onConfirmNoNetworkError. In
    // setNameConfirmationScreen the flag comes from UpdateResult.FAILURE, and both callbacks run
    // resetUpdateResult there.
    if (isNoNetworkError) {
        Dialog.simpleAlertDialog(
            title = context.getString(R.string.common_no_network_connection_generic_error),
            message = context.getString(R.string.please_try_again),
            confirmButtonText = context.getString(R.string.lbl_ok),
            onConfirm = { onConfirmServerError() },
        )
    }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ComposeUtils.backgroundColor()),
    ) {
        // weight(1f) gives this scrolling column all the height the bottom button column does not
        // use. The Continue and Log out buttons therefore stay at the bottom of the screen while
        // the header and field scroll above them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            // An empty box that only adds a fixed 64dp gap above the title.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
            )

            Column(
                modifier = Modifier.padding(
                    start = Gds.defaultDimensions.spacing.medium,
                    top = Gds.defaultDimensions.spacing.medium,
                    end = Gds.defaultDimensions.spacing.medium,
                    bottom = Gds.defaultDimensions.spacing.large,
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = context.getString(R.string.title_name_confirmation),
                    modifier = Modifier.padding(bottom = Gds.defaultDimensions.spacing.medium),
                    style = Gds.defaultType.titleLarge.withMediumWeight(),
                )

                Text(
                    text = context.getString(R.string.msg_user_name_info),
                    modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
                    textAlign = TextAlign.Center,
                    style = Gds.defaultType.bodyMedium,
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The field sits in a surface-coloured strip, which sets it apart from the screen
                // background drawn by the outer column.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ComposeUtils.surfaceColor())
                        .padding(
                            start = Gds.defaultDimensions.spacing.medium,
                            top = Gds.defaultDimensions.spacing.small,
                            end = Gds.defaultDimensions.spacing.medium,
                            bottom = Gds.defaultDimensions.spacing.medium,
                        ),
                ) {
                    val labelColor = ComposeUtils.accentColor()
                    val focusedBorderColor = Gds.colors.stroke.focused
                    // The Done key only hides the keyboard and clears focus; it does not submit.
                    // The text is not trimmed or checked here, so whatever is typed, including an
                    // empty string, reaches onContinueClick unchanged when Continue is pressed.
                    OutlinedTextField(
                        value = newUserNameValue,
                        onValueChange = {
                            newUserNameValue = it
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        label = { Text(text = stringResource(id = R.string.full_name)) },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrectEnabled = false,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }
                        ),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = ComposeUtils.accentColor(),
                            selectionColors = TextSelectionColors(
                                handleColor = ComposeUtils.accentColor(),
                                backgroundColor = ComposeUtils.accentColor().copy(alpha = 0.4f),
                            ),
                            focusedBorderColor = focusedBorderColor,
                            focusedLabelColor = labelColor,
                        ),
                    )
                }

                Text(
                    text = context.getString(R.string.msg_user_name_change_info),
                    modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.medium, vertical = 5.dp),
                    style = Gds.defaultType.bodySmall.withSecondaryColor(),
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Gds.defaultDimensions.spacing.medium),
        ) {
            // The keyboard is hidden and focus cleared before the callback, so the keyboard is
            // already gone when a dialog or the loading indicator appears in response to the
            // update.
            Button.Primary(
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onContinueClick(newUserNameValue)
                },
                text = context.getString(R.string.lbl_common_continue),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Gds.defaultDimensions.spacing.medium),
            )

            Button.Secondary(
                text = context.getString(R.string.golf_lbl_log_out),
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = { onLogOutClick() },
            )
        }
    }

    // The indicator is emitted after the form, so it is composed later than the content it
    // accompanies while an update is running.
    if (isLoading) {
        GolfLoadingIndicator()
    }
}

/**
 * Sets this screen as the content of the given ComposeView, wrapped in GolfTheme. The screen's
 * flags and default name are read from the view model inside composition, and the screen's
 * callbacks are routed back to it.
 */
fun setNameConfirmationScreen(
    viewModel: NameConfirmationViewModel,
    composeView: ComposeView,
    updateSuccess: () -> Unit,
) {
    // Only the holder is taken here. Its value is read inside setContent, so each composition sees
    // the current result rather than the value from when this function ran.
    val updateResult = viewModel.updateResultState
    composeView.setContent {
        GolfTheme {
            // Because all three dialog flags compare the same result value against different enum
            // entries, at most one of them is true at a time. For example, NO_NETWORK sets only
            // isNetworkLost and shows the connection-lost dialog, while FAILURE sets only
            // isNoNetworkError. Pressing OK on either dialog calls resetUpdateResult.
            NameConfirmationScreen(
                onLogOutClick = {},
                onContinueClick = { viewModel.updateUserName(it) },
                onConfirmUserNameEmpty = { viewModel.resetUpdateResult() },
                onConfirmNoNetworkError = { viewModel.resetUpdateResult() },
                onConfirmServerError = { viewModel.resetUpdateResult() },
                defaultName = viewModel.nameTextState.value,
                isNameRequired = updateResult.value == UpdateResult.EMPTY_NAME,
                isNetworkLost = updateResult.value == UpdateResult.NO_NETWORK,
                isNoNetworkError = updateResult.value == UpdateResult.FAILURE,
                isLoading = viewModel.updatingState.value,
            )
        }
        // This effect is keyed on the result, so updateSuccess is called once each time the result
        // becomes SUCCESS rather than during every composition.
        LaunchedEffect(updateResult.value) {
            // The effect restarts on every change of result, not only on success. A sequence of
            // FAILURE, then the reset value, then SUCCESS runs the block three times, and this
            // check makes sure updateSuccess is called only on the last run.
            if (updateResult.value == UpdateResult.SUCCESS) {
                updateSuccess()
            }
        }
    }
}
