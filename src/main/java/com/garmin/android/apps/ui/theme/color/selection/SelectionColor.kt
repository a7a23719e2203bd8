package com.garmin.android.apps.ui.theme.color.selection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SelectionColor(
    fill: SelectionFillColor,
    stroke: SelectionStrokeColor
) {
    /**
     * Only fill is exposed for reading. Stroke is private, and all setters stay private.
     */
    var fill: SelectionFillColor by mutableStateOf(fill)
        private set
    private var stroke: SelectionStrokeColor by mutableStateOf(stroke)
}
