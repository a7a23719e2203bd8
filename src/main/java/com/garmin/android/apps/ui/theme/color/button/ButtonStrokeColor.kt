package com.garmin.android.apps.ui.theme.color.button

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class ButtonStrokeColor(
    color1: Color,
    color2: Color,
    color3: Color,
) {
    /**
     * Only color1 can be read from outside, while color2 and color3 stay private.
     */
    var color1: Color by mutableStateOf(color1)
        private set
    private var color2: Color by mutableStateOf(color2)
    private var color3: Color by mutableStateOf(color3)
}
