package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Only base is readable from outside. Every shade is snapshot state compared by equality.
 */
class InverseColor(
    base: Color,
    hover: Color,
    pressed: Color,
) {
    var base by mutableStateOf(base, structuralEqualityPolicy())
        private set
    private var hover by mutableStateOf(hover, structuralEqualityPolicy())
    private var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
}
