package com.garmin.android.apps.ui.theme.color.button

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ButtonColor(
    fill: ButtonFillColor,
    stroke: ButtonStrokeColor
) {
    /**
     * Both parts can be read from outside, but only this class may reassign them.
     */
    var fill: ButtonFillColor by mutableStateOf(fill)
        private set
    var stroke: ButtonStrokeColor by mutableStateOf(stroke)
        private set
}
