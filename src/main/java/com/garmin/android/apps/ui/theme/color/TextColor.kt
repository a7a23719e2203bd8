package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Each shade is snapshot state compared by equality.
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
        internal set
    var hover by mutableStateOf(hover, structuralEqualityPolicy())
        internal set
    var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
        internal set
    val white = Color.White
    val black = Color.Black
    /** Text on a strong (error) fill: the always-white colour. placeholder: no file states its value */
    val inverse: Color
        get() = white
    /**
     * Text on the overlay background (backgrounds.overlay, a raised surface: white in the light
     * theme, near-black in the dark one): the base text colour, readable on it in both themes.
     * placeholder: no file states its value
     */
    val overlay: Color
        get() = base
    var selected by mutableStateOf(selected, structuralEqualityPolicy())
    /**
     * accent and active start as Magenta and are replaced in init, so the constructor arguments
     * are what callers read.
     */
    var accent by mutableStateOf(Color.Magenta)
        internal set
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
    var focused by mutableStateOf(focused, structuralEqualityPolicy())
    var active by mutableStateOf(Color.Magenta)
        internal set
    init {
        this.active = active
        this.accent = accent
    }

    /** A new set with the given shades; the others are this set's. */
    fun copy(
        base: Color = this.base,
        hover: Color = this.hover,
        pressed: Color = this.pressed,
        selected: Color = this.selected,
        accent: Color = this.accent,
        disabled: Color = this.disabled,
        focused: Color = this.focused,
        active: Color = this.active,
    ) = TextColor(base, hover, pressed, selected, accent, disabled, focused, active)
}
