/*
 * Renders a device calibration flow driven by the view model's calibrateState. The setup view,
 * with instructions and a calibrate button, shows for every status except SUCCESS. On SUCCESS the
 * success view takes its place, and on FAIL a retry dialog is added on top of the setup view. Both
 * the calibrate button and the dialog's retry call model.startCalibration(), and the model then
 * feeds new status values back, which recompose the screen. A loading indicator is emitted while
 * the status is IN_PROGRESS, and the success view reports completion only through the callbacks
 * passed in.
 */
package com.garmin.android.apps.golf.v3.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceCalibrationViewModel
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceCalibrationViewModelFactory
import com.garmin.android.apps.golf.ui.fragments.devices.Status
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.BulletPointTextRow
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getArrowLeft
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds

/**
 * Actual device calibration screen. Handles calibration setup, calibration in progress, success,
 * and failure dialog.
 */
@Composable
fun DeviceCalibrationScreen(
    deviceId: Long,
    model: DeviceCalibrationViewModel = viewModel(factory = DeviceCalibrationViewModelFactory(deviceId)),
    deviceName: String,
    calibrationInstructions: List<String>,
    deviceCalibrationView: Painter,
    deviceCalibrationSuccessView: Painter,
    onNavigateBack: () -> Unit,
    onLearnClick: () -> Unit,
    onDoneCalibration: () -> Unit
) {
    // Delegated read of a Compose State, so each new calibrateState value recomposes this function
    // and re-chooses which views appear.
    val calibrateStatus by model.calibrateState

    val isCalibrationInProgress = rememberSaveable { mutableStateOf(false) }
    // The saved flag is overwritten from the current status on every recomposition before it is
    // read, so it always mirrors IN_PROGRESS rather than holding an independent value.
    isCalibrationInProgress.value = calibrateStatus == Status.IN_PROGRESS

    Column(modifier = Modifier.fillMaxSize()) {
        GolfTitleBar(
            image = GdsIcons.getArrowLeft(),
            title = stringResource(id = R.string.golf_lbl_device_calibration_menu_title),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = onNavigateBack
        )
        // The setup view stays on screen for FAIL as well as the initial and in-progress statuses,
        // so after the fail dialog is dismissed the user can still press calibrate again.
        if (calibrateStatus != Status.SUCCESS) {
            CalibrationView(
                deviceName,
                deviceCalibrationView,
                calibrationInstructions,
                {
                    // Starting calibration only asks the model; the screen changes when the model
                    // publishes a new status, not here.
                    model.startCalibration()
                },
                onLearnClick
            )
        }
        when (calibrateStatus) {
            Status.SUCCESS -> CalibrationSuccessView(
                deviceName,
                deviceCalibrationSuccessView,
                { onDoneCalibration() }
            )

            // Retry uses the same startCalibration call as the calibrate button, so a retried run
            // passes through IN_PROGRESS like the first one.
            Status.FAIL -> CalibrationFailDialog(deviceName) { model.startCalibration() }
            else -> {}
        }
    }

    // Emitted after the column rather than inside it, so the indicator is not laid out as one of
    // the column's stacked children.
    if (isCalibrationInProgress.value) {
        GolfLoadingIndicator()
    }
}

@Composable
fun CalibrationView(
    deviceName: String,
    deviceCalibrationView: Painter,
    calibrationInstructions: List<String>,
    onCalibrationClick: () -> Unit,
    onLearnClick: () -> Unit
) {
    // Outer column splits into a scrolling content area and two buttons beneath it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // weight(1f) gives the scrolling area all height left after the buttons, so the buttons
        // stay at the bottom however many instructions there are.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            Image(
                painter = deviceCalibrationView,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 25.dp),
                alignment = Alignment.Center
            )
            Text(
                text = stringResource(R.string.golf_lbl_calibrate_device_title),
                modifier = Modifier.padding(top = 16.dp),
                style = Gds.defaultType.titleLarge
            )
            Text(stringResource(R.string.golf_lbl_device_calibration_intro, deviceName))
            Text(
                text = stringResource(R.string.golf_lbl_calibration_pre_instructions),
                modifier = Modifier.padding(top = 16.dp)
            )
            // One bullet row per instruction in list order; an empty list simply shows no rows
            // between the surrounding texts.
            calibrationInstructions.forEach { instructionText ->
                BulletPointTextRow(text = instructionText)
            }
            Text(
                text = stringResource(R.string.golf_lbl_calibration_process_time_required),
                modifier = Modifier.padding(top = 16.dp)
            )
        }
        Button.Primary(
            onClick = { onCalibrationClick() },
            text = stringResource(R.string.golf_btn_calibrate),
            modifier = Modifier.fillMaxWidth(),
        )
        // The trailing lambda is the click handler, forwarding to the caller's learn-more action.
        Button.Tertiary(
            stringResource(id = R.string.golf_btn_learn_more_from_support),
            Modifier.fillMaxWidth()
        ) {
            onLearnClick()
        }
    }
}

@Composable
fun CalibrationSuccessView(
    deviceName: String,
    deviceCalibrationSuccessView: Painter,
    onDoneClick: () -> Unit
) {
    // Same layout as the setup view: scrolling image and text above a single Done button pinned at
    // the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f)
        ) {
            Image(
                painter = deviceCalibrationSuccessView,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 25.dp, bottom = 25.dp),
                alignment = Alignment.Center
            )
            Text(
                text = stringResource(R.string.golf_lbl_calibration_complete_title),
                modifier = Modifier.padding(top = 16.dp),
                style = Gds.defaultType.titleLarge
            )
            Text(stringResource(R.string.golf_lbl_calibration_complete_message, deviceName))
        }
        Button.Primary(
            onClick = { onDoneClick() },
            text = stringResource(R.string.lbl_done),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun CalibrationFailDialog(deviceName: String, onRetryClick: () -> Unit) {
    // Visibility starts true whenever this dialog enters composition. Trace: FAIL shows it, Retry
    // hides it and calls startCalibration; the status then moves to IN_PROGRESS, the FAIL branch
    // leaves composition and this state is discarded, so a second FAIL shows the dialog again.
    // Cancel only hides it while the status stays FAIL.
    val isFailDialogVisible = rememberSaveable { mutableStateOf(true) }
    if (isFailDialogVisible.value) {
        Dialog.simpleAlertDialog(
            title = stringResource(R.string.golf_lbl_calibration_unsuccessful_title),
            message = stringResource(
                R.string.golf_lbl_calibration_unsuccessful_message,
                deviceName
            ),
            confirmButtonText = stringResource(R.string.lbl_retry),
            onConfirm = {
                isFailDialogVisible.value = false
                onRetryClick()
            },
            cancelText = stringResource(R.string.lbl_cancel),
            onDismiss = { isFailDialogVisible.value = false }
        )
    }
}
