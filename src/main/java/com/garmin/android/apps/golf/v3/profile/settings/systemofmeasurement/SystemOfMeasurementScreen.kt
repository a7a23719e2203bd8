/*
 * Builds a settings screen where the user picks a measurement system and separate distance,
 * elevation and speed units. SystemOfMeasurementScreen stacks a title bar and four rows that all
 * share one SystemOfMeasurementViewModel. Each row reads its current value from a LiveData on that
 * model and shows it as a subtitle. Tapping a row opens a SingleChoiceDialog, and the chosen
 * option goes back to a setter on the model together with the row's open-dialog flag. The flag
 * lives in the row's own remembered state, so each row controls only its own dialog.
 */
package com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.util.MeasurementSystemEnum
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun GolfDistanceUnitRow(viewModel: SystemOfMeasurementViewModel) {
    // observeAsState yields null until the LiveData delivers a value, so the subtitle below needs
    // a fallback.
    val currentDistanceUnits by viewModel.distanceUnit.observeAsState()
    // remember keeps the flag across recompositions; it starts again at false if the row leaves
    // composition.
    val isDialogOpen = remember {
        mutableStateOf(false)
    }

    // The dialog is composed only while the flag is true, so clearing the flag is what removes it.
    if (isDialogOpen.value) {
        SingleChoiceDialog(
            title = stringResource(R.string.golf_distance_units),
            subtitle = stringResource(R.string.golf_lbl_distance_units_description),
            optionsList = viewModel.distanceUnitOptions,
            selectedOption = currentDistanceUnits,
            onOptionClick = { viewModel.setDistanceUnit(it, isDialogOpen) },
            onCancelClick = { isDialogOpen.value = false }
        )
    }

    // Tapping the row only sets the flag, and the recomposition that follows shows the dialog
    // above. Until a unit arrives, the subtitle falls back to yards.
    ListRow.TwoLine(
        title = stringResource(R.string.golf_distance_units),
        subtitle = stringResource(
            currentDistanceUnits?.nameRes ?: LengthUnit.YARD.nameRes
        ),
        onClick = { isDialogOpen.value = true }
    )
}

@Composable
fun GolfElevationUnitRow(viewModel: SystemOfMeasurementViewModel) {
    val currentElevationUnits by viewModel.elevationUnit.observeAsState()
    val isDialogOpen = remember {
        mutableStateOf(false)
    }

    if (isDialogOpen.value) {
        SingleChoiceDialog(
            title = stringResource(R.string.golf_lbl_elevation_units),
            subtitle = stringResource(R.string.golf_lbl_elevation_units_description),
            optionsList = viewModel.elevationUnitOptions,
            selectedOption = currentElevationUnits,
            onOptionClick = { viewModel.setElevationUnit(it, isDialogOpen) },
            onCancelClick = { isDialogOpen.value = false }
        )
    }

    // Falls back to feet while no elevation unit has been observed.
    ListRow.TwoLine(
        title = stringResource(R.string.golf_lbl_elevation_units),
        subtitle = stringResource(
            currentElevationUnits?.nameRes ?: LengthUnit.FOOT.nameRes
        ),
        onClick = { isDialogOpen.value = true }
    )
}

@Composable
fun GolfSpeedUnitRow(viewModel: SystemOfMeasurementViewModel) {
    val currentSpeedUnits by viewModel.speedUnit.observeAsState()
    val isDialogOpen = remember {
        mutableStateOf(false)
    }

    if (isDialogOpen.value) {
        SingleChoiceDialog(
            title = stringResource(R.string.golf_lbl_speed_units),
            subtitle = stringResource(R.string.golf_lbl_speed_units_description),
            optionsList = viewModel.speedUnitOptions,
            selectedOption = currentSpeedUnits,
            onOptionClick = { viewModel.setSpeedUnit(it, isDialogOpen) },
            onCancelClick = { isDialogOpen.value = false }
        )
    }

    // Unlike the length rows, the fallback here is a plain string resource for the miles-per-hour
    // label, not a unit enum's name.
    ListRow.TwoLine(
        title = stringResource(R.string.golf_lbl_speed_units),
        subtitle = stringResource(currentSpeedUnits?.nameRes ?: R.string.common_mph_string),
        onClick = { isDialogOpen.value = true }
    )
}

@Composable
fun MeasureUnitRow(viewModel: SystemOfMeasurementViewModel) {
    // Follows the same pattern as the unit rows, but the value is a MeasurementSystemEnum and its
    // label comes from nameResId rather than nameRes.
    val currentMeasureUnit by viewModel.measurementSystem.observeAsState()
    val isDialogOpen = remember {
        mutableStateOf(false)
    }

    if (isDialogOpen.value) {
        SingleChoiceDialog(
            title = stringResource(R.string.units_title_help),
            subtitle = stringResource(R.string.golf_lbl_units_of_measure_description),
            optionsList = viewModel.measurementSystemOptions,
            selectedOption = currentMeasureUnit,
            onOptionClick = { viewModel.setMeasurementSystem(it, isDialogOpen) },
            onCancelClick = { isDialogOpen.value = false }
        )
    }

    // Shows the statute US name when nothing has been observed yet.
    ListRow.TwoLine(
        title = stringResource(R.string.units_title_help),
        subtitle = stringResource(
            currentMeasureUnit?.nameResId ?: MeasurementSystemEnum.STATUTE_US.nameResId
        ),
        onClick = { isDialogOpen.value = true }
    )
}

/**
 * The default model is created once with remember and kept across recompositions; a caller can
 * pass its own instance to share or control that state.
 */
@Composable
fun SystemOfMeasurementScreen(
    back: () -> Unit,
    model: SystemOfMeasurementViewModel = remember { SystemOfMeasurementViewModel() }
) {
    // The background comes before verticalScroll in the chain, so it covers the visible area and
    // does not move with the scrolling rows.
    Column(
        modifier = Modifier.background(ScorecardShotsMapCallbacks.getSecondaryTextColor(currentComposer, Gds.colors))
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // back is called from the title bar's click; this screen does no navigation itself.
        GolfTitleBar(
            image = GdsIcons.ArrowLeft,
            title = stringResource(R.string.golf_lbl_system_of_measurement),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = back
        )
        Spacer(modifier = Modifier.height(DefaultDimensions.spacing.section).fillMaxWidth())

        // The order of these calls is the order of the rows on screen; all four read and write the
        // same model instance.
        MeasureUnitRow(model)
        GolfDistanceUnitRow(model)
        GolfElevationUnitRow(model)
        GolfSpeedUnitRow(model)
    }
}
