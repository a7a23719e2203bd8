package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garmin.android.apps.golf.v3.shotMap.StateInitializer

@Composable
internal fun BeginnerFeatureWarningSheetContent() {
    // remember keeps each instance for as long as this composable stays in the composition, so
    // recomposition passes the sheet the same objects rather than new ones.
    val onStartFreeActivity = remember { StartActivityCallbacks(0) }
    val onLearnMore = remember { StateInitializer(3) }

    beginnerFeatureWarningSheet(
        deviceName = "Garmin Device",
        onLearnMore = onLearnMore,
        onStartFreeActivity = onStartFreeActivity,
    )
}
