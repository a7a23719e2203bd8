/*
 * Holds a palette's fill shades as snapshot state, plus fixed white and black, and copy builds a
 * new set that overrides only the named shades, e.g. copy(hover = c) keeps every other shade from
 * this set.
 */
package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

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
        internal set
    var hover by mutableStateOf(hover, structuralEqualityPolicy())
        internal set
    var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
        internal set
    /**
     * White and black are plain constants, not state, so copy takes no arguments for them and each
     * new set gets the same values.
     */
    val white = Color.White
    val black = Color.Black
    var selected by mutableStateOf(selected, structuralEqualityPolicy())
        internal set
    var focused by mutableStateOf(focused, structuralEqualityPolicy())
        internal set
    var active by mutableStateOf(active, structuralEqualityPolicy())
        internal set
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
        internal set
    /**
     * Accent starts as Magenta with the default policy, which is also structural equality. The
     * init block below runs after these initializers and stores the constructor's accent, so a
     * finished set never shows Magenta.
     */
    var accent by mutableStateOf(Color.Magenta)
        internal set

    init {
        this.accent = accent
    }

    /** A new set with the given shades; the others are this set's. */
    fun copy(
        base: Color = this.base,
        hover: Color = this.hover,
        pressed: Color = this.pressed,
        selected: Color = this.selected,
        focused: Color = this.focused,
        active: Color = this.active,
        disabled: Color = this.disabled,
        accent: Color = this.accent,
    ) = FillColor(base, hover, pressed, selected, focused, active, disabled, accent)
}
