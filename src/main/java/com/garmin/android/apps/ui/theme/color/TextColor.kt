package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Each shade is snapshot state compared by equality. Only base, hover, pressed, accent and active
 * are readable from outside.
 */
class TextColor(
    base: Color,
    hover: Color,
    pressed: Color,
    selected: Color,
    accent: Color,
    disabled: Color,
    focused: Color,
    active: Color,
) {
    var base by mutableStateOf(base, structuralEqualityPolicy())
        private set
    var hover by mutableStateOf(hover, structuralEqualityPolicy())
        private set
    var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
        private set
    private val white = Color.White
    private val black = Color.Black
    private var selected by mutableStateOf(selected, structuralEqualityPolicy())
    /**
     * accent and active start as Magenta and are replaced in init, so the constructor arguments
     * are what callers read.
     */
    var accent by mutableStateOf(Color.Magenta)
        private set
    private var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
    private var focused by mutableStateOf(focused, structuralEqualityPolicy())
    var active by mutableStateOf(Color.Magenta)
        private set
    init {
        this.active = active
        this.accent = accent
    }
}
