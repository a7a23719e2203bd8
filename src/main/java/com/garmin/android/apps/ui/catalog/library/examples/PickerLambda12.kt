/*
 * Shows a TimePicker with separate hour, minute and second listeners, centred by invoke in a
 * full-width Column. The instance lambda only draws a horizontal Spacer of the theme's medium
 * spacing. PickerLambda14 passes that lambda as the afterContent of its second wheel, so the gap
 * sits right after that wheel.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.patterns.picker.TimePicker
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import com.garmin.android.apps.ui.theme.Gds

internal object PickerLambda12 {
    @Composable
    operator fun invoke() {
        // The Column fills the width only so that it can centre the picker, whose own wrap-content
        // size sets its width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // remember keeps each no-op Int listener (ExampleLambdaDispatcher 5, 6 and 7) across
            // recompositions; the null separators are TimePicker's defaults.
            TimePicker(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                onHourChanged = remember { ExampleLambdaDispatcher(5) }::invoke,
                onMinuteChanged = remember { ExampleLambdaDispatcher(6) }::invoke,
                onSecondChanged = remember { ExampleLambdaDispatcher(7) }::invoke,
            )
        }
    }

    /**
     * Reads Gds.defaultDimensions when it is composed, so the gap follows the theme's medium
     * spacing rather than a fixed dp value.
     */
    val instance: @Composable (() -> Unit) = {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
    }
}
