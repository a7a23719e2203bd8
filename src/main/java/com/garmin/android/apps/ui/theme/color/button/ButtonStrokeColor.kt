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
     * All three colors can be read from outside.
     */
    var color1: Color by mutableStateOf(color1)
        internal set
    var color2: Color by mutableStateOf(color2)
    var color3: Color by mutableStateOf(color3)

    /** A new set with the given colors; the others are this set's. */
    fun copy(color1: Color = this.color1, color2: Color = this.color2, color3: Color = this.color3) =
        ButtonStrokeColor(color1, color2, color3)
}
