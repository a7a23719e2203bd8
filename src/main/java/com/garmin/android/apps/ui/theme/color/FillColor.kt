package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Each shade is snapshot state compared by equality, so assigning an equal Color does not
 * recompose readers.
 */
class FillColor(
    base: Color,
    hover: Color,
    pressed: Color,
    selected: Color,
    focused: Color,
    active: Color,
    disabled: Color,
    accent: Color,
) {
    var base by mutableStateOf(base, structuralEqualityPolicy())
        private set
    var hover by mutableStateOf(hover, structuralEqualityPolicy())
        private set
    var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
        private set
    private val white = Color.White
    private val black = Color.Black
    var selected by mutableStateOf(selected, structuralEqualityPolicy())
        private set
    var focused by mutableStateOf(focused, structuralEqualityPolicy())
        private set
    var active by mutableStateOf(active, structuralEqualityPolicy())
        private set
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
        private set
    /**
     * Magenta is only a starting value. init replaces it with the accent argument before
     * construction returns, so callers never read it.
     */
    var accent by mutableStateOf(Color.Magenta)
        private set

    init {
        this.accent = accent
    }
}
