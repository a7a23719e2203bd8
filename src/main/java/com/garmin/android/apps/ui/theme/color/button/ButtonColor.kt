package com.garmin.android.apps.ui.theme.color.button

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ButtonColor(
    fill: ButtonFillColor,
    stroke: ButtonStrokeColor
) {
    /**
     * Both parts can be read from outside, but only the module may reassign them.
     */
    var fill: ButtonFillColor by mutableStateOf(fill)
        internal set
    var stroke: ButtonStrokeColor by mutableStateOf(stroke)
        internal set

    /** A new set with the given parts; the others are this set's. */
    fun copy(fill: ButtonFillColor = this.fill, stroke: ButtonStrokeColor = this.stroke) = ButtonColor(fill, stroke)
}
