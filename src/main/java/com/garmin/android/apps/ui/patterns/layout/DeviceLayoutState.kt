/*
 * Bundles a window size class and the window's display features into one immutable value.
 */
package com.garmin.android.apps.ui.patterns.layout

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.window.layout.DisplayFeature

data class DeviceLayoutState(
    val windowSize: WindowSizeClass,
    val displayFeatures: List<DisplayFeature>,
)
