package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.patterns.picker.UnitHeightPicker

internal object PickerLambda11 {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Wraps its own size, so the full-width Column's CenterHorizontally alignment centres
            // it; enabled = false shows the picker in its disabled state.
            UnitHeightPicker(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                enabled = false,
            )
        }
    }
}
