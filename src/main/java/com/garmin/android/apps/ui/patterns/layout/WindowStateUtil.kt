package com.garmin.android.apps.ui.patterns.layout

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.window.layout.DisplayFeature
import androidx.window.layout.WindowInfoTracker

/**
 * Provides information about the activity window layout.
 *
 * @param activity The Activity for which you need Window data.
 *
 * @return a [DeviceLayoutState] object with window size class and display feature data.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun calculateDeviceLayoutState(activity: Activity): DeviceLayoutState {
    // Size class follows the activity window's current bounds.
    val windowSizeClass = calculateWindowSizeClass(activity = activity)

    val displayFeatures = calculateDisplayFeatures(activity)

    return DeviceLayoutState(
        windowSize = windowSizeClass,
        displayFeatures = displayFeatures
    )
}

/**
 * Collects the display features of the activity window, starting with an empty list.
 */
@Composable
private fun calculateDisplayFeatures(activity: Activity): List<DisplayFeature> {
    // Keyed on activity so one tracker is kept across recompositions.
    val windowInfoTracker = remember(activity) {
        WindowInfoTracker.getOrCreate(context = activity)
    }

    // Remembered so recompositions reuse the same flow instead of building a new one.
    val windowLayoutInfo = remember(windowInfoTracker, activity) {
        windowInfoTracker.windowLayoutInfo(activity)
    }

    // Yields an empty list until the first layout emission; collection stops when this leaves
    // composition.
    val displayFeatures = produceState(
        initialValue = emptyList<DisplayFeature>()
    ) {
        windowLayoutInfo.collect { windowLayoutInfo ->
            value = windowLayoutInfo.displayFeatures
        }
    }.value

    return displayFeatures
}
