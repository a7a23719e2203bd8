package com.garmin.android.apps.ui.theme.color.input

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class InputColor(
    fill: InputFillColor,
    stroke: InputStrokeColor
) {
    /**
     * Fill and stroke can be read from outside, but reassigning them stays within the module.
     */
    var fill: InputFillColor by mutableStateOf(fill)
        internal set
    var stroke: InputStrokeColor by mutableStateOf(stroke)
        internal set
}
