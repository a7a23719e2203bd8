package com.garmin.android.apps.ui.theme.color.active

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class ActiveFillColor(
    primaryColor: Color,
    secondaryColor: Color,
) {
    /**
     * Readable from outside; the internal setter keeps changes inside the module.
     */
    var primaryColor: Color by mutableStateOf(primaryColor)
        internal set
    var secondaryColor: Color by mutableStateOf(secondaryColor)
}
