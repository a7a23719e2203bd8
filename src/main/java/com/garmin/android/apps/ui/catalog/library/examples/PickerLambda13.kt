package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.patterns.picker.rangedTimePicker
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
            // Values are in seconds: start at 3600 (1 h), cap at 86400 (24 h), step 5400 (1 h 30
            // min), so the cap is 16 steps. The remembered position lambda is created once.
            rangedTimePicker(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                hourPicker = null,
                minutePicker = null,
                secondsPicker = null,
                initialSeconds = 3600,
                maxSeconds = 86400,
                stepSeconds = 5400,
                initialSelectedTimePosition = remember { IntValueLambda(8) },
            )
        }
    }

    /**
     * This is the gap after the third wheel, before the unit wheel, with theme spacing width.
     */
    val instance: @Composable (() -> Unit) = {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
    }
}
