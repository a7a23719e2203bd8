package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Each shade is snapshot state with structural equality, so writing an equal Color does not
 * recompose readers. Setters are internal to the module.
 */
class StrokeColor(
    base: Color,
    hover: Color,
    pressed: Color,
    selected: Color,
    disabled: Color,
    focused: Color,
    accent: Color,
) {
    var base by mutableStateOf(base, structuralEqualityPolicy())
        internal set
    var hover by mutableStateOf(hover, structuralEqualityPolicy())
        internal set
    var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
        internal set
    var selected by mutableStateOf(selected, structuralEqualityPolicy())
        internal set
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
        internal set
    var focused by mutableStateOf(focused, structuralEqualityPolicy())
    var accent by mutableStateOf(accent, structuralEqualityPolicy())
        internal set

    /** A new set with the given shades; the others are this set's. */
    fun copy(
        base: Color = this.base,
        hover: Color = this.hover,
        pressed: Color = this.pressed,
        selected: Color = this.selected,
        disabled: Color = this.disabled,
        focused: Color = this.focused,
        accent: Color = this.accent,
    ) = StrokeColor(base, hover, pressed, selected, disabled, focused, accent)
}
