/*
 * Builds a map rectangle from the root size, the three measured overlay sizes and the insets,
 * stores it as the round view model's overlay rectangle, and posts a task carrying it and the map
 * view model to the main looper.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import androidx.compose.material3.d
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import app.dispatch.TaskRunnable
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel

/**
 * Computes the map insets from the measured overlay sizes, stores them on the round
 * view model and posts them for the map on the main thread.
 */
internal suspend fun mapInsetEffect(
    rootWidth: Int,
    rootHeight: Int,
    density: Density,
    recenterMapAfterSettings: Boolean,
    insetWidth: Float,
    topInset: Float,
    activityRoundViewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    controlsHeightState: FloatState,
    statsBottomHeightState: MutableFloatState,
    controlsWidthState: MutableFloatState
) {
    if (rootWidth <= 0 || rootHeight <= 0) return

    val controlsHeightPx = controlsHeightState.floatValue
    val controlsWidthPx = controlsWidthState.floatValue
    val statsBottomPx = statsBottomHeightState.floatValue
    // Returns while every overlay size is zero or negative, so no rectangle is built before any
    // overlay has been measured.
    if (!(controlsHeightPx > 0f || statsBottomPx > 0f || controlsWidthPx > 0f)) return

    val scale = density.density

    val mapRectPx = if (recenterMapAfterSettings) {
        val right = rootWidth + 0f - controlsHeightPx - topInset
        val left = controlsWidthPx + 0f + insetWidth
        val top = topInset + 0f
        // Left, top and right are divided by density; the bottom comes from d.a given topInset, 2,
        // the height above the stats and the density.
        RectF(
            left / scale,
            top / scale,
            right / scale,
            d.a(topInset, 2, rootHeight + 0f - statsBottomPx, scale)
        )
    } else {
        // Example: width 1080, height 2000, stats 300, top inset 100 and density 2.5 give right
        // 432 and bottom 640.
        RectF(
            0f / scale,
            0f / scale,
            (rootWidth + 0f) / scale,
            (rootHeight + 0f - statsBottomPx - topInset) / scale
        )
    }

    activityRoundViewModel.overlayRect = mapRectPx

    // Apply insets on main thread
    val mainHandler = Handler(Looper.getMainLooper())
    mainHandler.post(TaskRunnable(28, mapViewModel, mapRectPx))
}
