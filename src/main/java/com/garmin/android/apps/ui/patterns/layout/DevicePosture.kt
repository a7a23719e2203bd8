/*
 * Holds three nested posture shapes; two carry a hinge rectangle, and NormalPosture carries no
 * data.
 */
package com.garmin.android.apps.ui.patterns.layout

import android.graphics.Rect
import androidx.window.layout.FoldingFeature

class DevicePosture {

    data class BookPosture(val hingePosition: Rect)

    /**
     * Adds the fold's orientation to the hinge rectangle.
     */
    data class Separating(
        val hingePosition: Rect,
        val orientation: FoldingFeature.Orientation,
    ) {

    }

    data object NormalPosture {

    }
}
