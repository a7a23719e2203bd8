package com.garmin.android.apps.golf.v3.activity

import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.v3.activity.data.ActivityData

// Selects the captured activity; the passed item is ignored.
fun activityListSelectHandler(
    selectedActivityState: MutableState<ActivityData?>,
    activity: ActivityData
): (ActivityData) -> Unit {
    // The same captured activity is written on every call, so repeated calls leave the state
    // unchanged.
    return { selectedActivityState.value = activity }
}
