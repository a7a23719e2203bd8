/*
 * Forwards every argument unchanged to the MapCompass composable in com.garmin.android.apps.ui, so
 * calls through this package draw the same compass.
 */
package com.garmin.android.apps.ui.com.garmin.android.apps.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Callers compiling against this function get a deprecation warning.
 */
@Deprecated("")
@Composable
fun MapCompass(
    bearing: Float,
    onResetOrientation: () -> Unit,
    modifier: Modifier,
    visible: Boolean,
    size: Float
) = com.garmin.android.apps.ui.MapCompass(bearing, onResetOrientation, modifier, visible, size)
