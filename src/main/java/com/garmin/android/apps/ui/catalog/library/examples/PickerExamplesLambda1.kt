/*
 * Holds a PacePicker sample as a single composable lambda on a singleton object, placing the
 * picker at the top of a full-width column and centring it horizontally.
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
import com.garmin.android.apps.ui.patterns.picker.PacePicker

object PickerExamplesLambda1 {
    val instance: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Wrapping width and height lets the picker keep its own size, so the column's
            // horizontal centring has room to take effect.
            PacePicker(Modifier.wrapContentWidth().wrapContentHeight())
        }
    }
}
