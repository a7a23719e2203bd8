package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Every shade can be read from outside; only the module can write checked, disabled and active.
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
    var base by mutableStateOf(base, structuralEqualityPolicy())
    var hover by mutableStateOf(hover, structuralEqualityPolicy())
    var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
    var checked by mutableStateOf(checked, structuralEqualityPolicy())
        internal set
    var unchecked by mutableStateOf(unchecked, structuralEqualityPolicy())
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
        internal set
    var focused by mutableStateOf(focused, structuralEqualityPolicy())
    var selected by mutableStateOf(selected, structuralEqualityPolicy())
    var active by mutableStateOf(active, structuralEqualityPolicy())
        internal set
    var accent by mutableStateOf(accent, structuralEqualityPolicy())
}
