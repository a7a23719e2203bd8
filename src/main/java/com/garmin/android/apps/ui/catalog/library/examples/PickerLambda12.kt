package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.patterns.picker.timePicker
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import com.garmin.android.apps.ui.theme.Gds

internal object PickerLambda12 {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // remember keeps each IntValueLambda instance across recompositions, so the picker
            // receives the same objects each time rather than new ones. Hours, minutes and seconds
            // start at positions 5, 6 and 7.
            timePicker(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                hourPicker = null,
                minutePicker = null,
                secondsPicker = null,
                initialSelectedHoursPosition = remember { IntValueLambda(5) },
                initialSelectedMinutesPosition = remember { IntValueLambda(6) },
                initialSelectedSecondsPosition = remember { IntValueLambda(7) },
            )
        }
    }

    /**
     * This is the gap after the second wheel, and it uses the same theme spacing token.
     */
    val instance: @Composable (() -> Unit) = {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
    }
}
