package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Each shade is snapshot state, so a composable that reads it recomposes when it changes. Writing
 * a Color equal to the current one triggers nothing.
 */
class BackgroundColor(
    base: Color,
    raised: Color,
    sunken: Color,
    overlay: Color,
    scrim: Color,
    disabled: Color,
    hover: Color,
    pressed: Color,
) {
    /**
     * Setters are private, so only code inside this class can change a shade.
     */
    var base by mutableStateOf(base, structuralEqualityPolicy())
        private set
    var raised by mutableStateOf(raised, structuralEqualityPolicy())
        private set
    var sunken by mutableStateOf(sunken, structuralEqualityPolicy())
        private set
    var overlay by mutableStateOf(overlay, structuralEqualityPolicy())
        private set
    var scrim by mutableStateOf(scrim, structuralEqualityPolicy())
        private set
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
        private set
    private var hover by mutableStateOf(hover, structuralEqualityPolicy())
    private var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
}
