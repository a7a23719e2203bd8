package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garmin.android.apps.golf.v3.shotMap.StateInitializer

@Composable
internal fun BeginnerFeatureWarningSheetContent() {
    // remember keeps each instance for as long as this composable stays in the composition, so
    // recomposition passes the sheet the same objects rather than new ones.
    // The sample sheet's buttons do nothing: the next button's (Boolean) -> Unit is an empty
    // lambda, as StateInitializer(3) is for the dismiss request.
    val onStartFreeActivity = remember { { _: Boolean -> } }
    val onLearnMore = remember { StateInitializer(3) }

    BeginnerFeatureWarningSheet(
        deviceName = "Garmin Device",
        onNext = onStartFreeActivity,
        onDismissRequest = { onLearnMore() },
    )
}
