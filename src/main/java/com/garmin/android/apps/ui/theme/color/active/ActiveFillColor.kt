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
     * Readable from outside, but the private setter keeps changes inside this class.
     */
    var primaryColor: Color by mutableStateOf(primaryColor)
        private set
    private var secondaryColor: Color by mutableStateOf(secondaryColor)
}
