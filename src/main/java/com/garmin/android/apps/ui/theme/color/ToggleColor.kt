package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Only checked, disabled and active are readable from outside, and only this class can write them.
 * Every shade is snapshot state compared by equality, so an equal write causes no recomposition.
 */
class ToggleColor(
    base: Color,
    hover: Color,
    pressed: Color,
    checked: Color,
    unchecked: Color,
    disabled: Color,
    focused: Color,
    selected: Color,
    active: Color,
    accent: Color,
) {
    private var base by mutableStateOf(base, structuralEqualityPolicy())
    private var hover by mutableStateOf(hover, structuralEqualityPolicy())
    private var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
    var checked by mutableStateOf(checked, structuralEqualityPolicy())
        private set
    private var unchecked by mutableStateOf(unchecked, structuralEqualityPolicy())
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
        private set
    private var focused by mutableStateOf(focused, structuralEqualityPolicy())
    private var selected by mutableStateOf(selected, structuralEqualityPolicy())
    var active by mutableStateOf(active, structuralEqualityPolicy())
        private set
    private var accent by mutableStateOf(accent, structuralEqualityPolicy())
}
