package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.patterns.picker.HeightPicker
import com.garmin.android.apps.ui.patterns.picker.PacePicker
import com.garmin.android.apps.ui.patterns.picker.TimePicker

/**
 * Dialog bodies of the pace and height picker items: the picker at its own size, centred in a
 * full-width column, as the picker example lambdas lay out theirs. Nothing reads the picked value;
 * the items' actions only show a toast.
 */

/** "Pace (hh:mm:ss)": the pace picker with its hours wheel. */
@Composable
fun PaceHoursPickerExample() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PacePicker(Modifier.wrapContentWidth().wrapContentHeight(), showHours = true)
    }
}

/** The pace picker without hours: minutes and seconds only. */
@Composable
fun PaceNoHoursPickerExample() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PacePicker(Modifier.wrapContentWidth().wrapContentHeight())
    }
}

/** The height picker in the given unit system: centimetres, or feet and inches. */
@Suppress("DEPRECATION")
@Composable
fun HeightPickerExample(mode: PickerExamplesMode) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeightPicker(
            Modifier.wrapContentWidth().wrapContentHeight(),
            useMetric = mode == PickerExamplesMode.MetricMode
        )
    }
}

/**
 * "Duration between 00:00:00 and 23:59:59": the time picker without bounds, whose hour, minute and
 * second wheels run over exactly that range.
 */
internal val defaultTimePickerContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TimePicker(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            onHourChanged = {},
            onMinuteChanged = {},
            onSecondChanged = {}
        )
    }
}

/**
 * "Custom duration between 1:00:00 and 24:00:00, with default 1:30:00": the bounded time picker
 * with those values in seconds.
 */
internal val customTimePickerContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TimePicker(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            startSeconds = 1 * 3600,
            endSeconds = 24 * 3600,
            initialSeconds = 1 * 3600 + 30 * 60,
            onTimeChanged = {}
        )
    }
}
