package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

internal object PickerLambda2 {
    @Composable
    operator fun invoke() {
        // Sets only a width, so it adds horizontal space without taking height.
        Spacer(modifier = Modifier.width(DefaultDimensions.spacing.medium))
    }
}
