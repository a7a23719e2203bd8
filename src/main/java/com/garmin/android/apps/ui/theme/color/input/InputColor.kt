package com.garmin.android.apps.ui.theme.color.input

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class InputColor(
    fill: InputFillColor,
    stroke: InputStrokeColor
) {
    /**
     * Fill and stroke can be read from outside, but reassigning them stays within this class.
     */
    var fill: InputFillColor by mutableStateOf(fill)
        private set
    var stroke: InputStrokeColor by mutableStateOf(stroke)
        private set
}
