package com.garmin.android.apps.ui.theme.color.button

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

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

    /**
     * The secondary button drawn reversed: its border is this set's secondary stroke (color2, the
     * gray that matches the secondary label text).
     * placeholder: no file states its value
     */
    val secondaryReversed: SecondaryReversed
        get() = SecondaryReversed(stroke.color2)

    /** The colors of a secondary reversed button: only its border is read. */
    class SecondaryReversed(val border: Color)

    /** A new set with the given parts; the others are this set's. */
    fun copy(fill: ButtonFillColor = this.fill, stroke: ButtonStrokeColor = this.stroke) = ButtonColor(fill, stroke)
}
