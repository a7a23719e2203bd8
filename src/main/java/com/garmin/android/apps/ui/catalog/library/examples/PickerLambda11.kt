package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.patterns.picker.HeightPicker
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import com.garmin.android.apps.ui.theme.Gds

internal object PickerLambda11 {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Wraps its own size, so the full-width Column's CenterHorizontally alignment centres
            // it. The declared HeightPicker has no enabled flag, so the disabled look is not shown.
            @Suppress("DEPRECATION")
            HeightPicker(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
            )
        }
    }

    /**
     * This is the gap after the first wheel, and it uses the theme spacing token for its width.
     */
    val instance: @Composable (() -> Unit) = {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
    }
}
