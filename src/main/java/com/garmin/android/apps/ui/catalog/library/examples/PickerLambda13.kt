/*
 * Shows a TimePicker limited to a range given in seconds, centred in a full-width Column. It
 * reports the whole time through one listener instead of one listener per field. Its instance
 * lambda is a medium Gds spacer, which PickerLambda14 uses as the afterContent of its third wheel.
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

internal object PickerLambda13 {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Values are in seconds: start at 3600 (1 h), end at 86400 (24 h), initially 5400 (1 h 30
            // min). The remembered no-op listener (ExampleLambdaDispatcher 8) is created once.
            TimePicker(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                startSeconds = 3600,
                endSeconds = 86400,
                initialSeconds = 5400,
                onTimeChanged = remember { ExampleLambdaDispatcher(8) }::invoke,
            )
        }
    }

    /**
     * This is the same width as the spacers in PickerLambda11 and PickerLambda12, so the gaps
     * after the first three wheels of PickerLambda14 are all equal.
     */
    val instance: @Composable (() -> Unit) = {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
    }
}
