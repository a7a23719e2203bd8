package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garmin.android.apps.ui.theme.Gds

internal object PickerLambda13 {
    /**
     * This is the gap after the third wheel, before the unit wheel, with theme spacing width.
     */
    val instance: @Composable (() -> Unit) = {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing))
    }
}
