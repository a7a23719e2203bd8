package com.garmin.android.apps.ui.theme.color.selection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Both colors are private state that cannot be read from outside this class.
 */
class SelectionStrokeColor(
    color1: Color,
    color2: Color,
) {
    private var color1: Color by mutableStateOf(color1)
    private var color2: Color by mutableStateOf(color2)
}
