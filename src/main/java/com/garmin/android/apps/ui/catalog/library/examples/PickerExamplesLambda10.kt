/*
 * Holds a HeightPicker sample as a single composable lambda on a singleton object, with the same
 * layout as the PacePicker sample: a full-width column with the picker at the top, centred
 * horizontally.
 */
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

object PickerExamplesLambda10 {
    val instance: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The suppression covers only the HeightPicker call, silencing its deprecation warning
            // while the call still runs as normal.
            @Suppress("DEPRECATION")
            HeightPicker(Modifier.wrapContentWidth().wrapContentHeight())
        }
    }
}
