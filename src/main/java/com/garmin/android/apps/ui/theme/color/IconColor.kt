package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Each shade is snapshot state compared by equality. Re-setting the same Color leaves readers
 * alone.
 */
class IconColor(
    base: Color,
    hover: Color,
    pressed: Color,
    disabled: Color,
    accent: Color,
    selected: Color,
    focused: Color,
    active: Color,
) {
    var base by mutableStateOf(base, structuralEqualityPolicy())
        internal set
    var hover by mutableStateOf(hover, structuralEqualityPolicy())
        internal set
    val white = Color.White
    val black = Color.Black
    /**
     * The standard icon tint (the default icon colour), and the circle behind a banner's icon: the
     * secondary icon colour at 20%, which the default icon colour reads on.
     * placeholder: no file states its value
     */
    val tint: Color
        get() = base
    val background: Color
        get() = hover.copy(alpha = 0.2f)
    var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
        internal set
    var selected by mutableStateOf(selected, structuralEqualityPolicy())
        internal set
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
        internal set
    /**
     * accent and active both start as Magenta and are overwritten in init, so callers only ever
     * see the constructor arguments.
     */
    var accent by mutableStateOf(Color.Magenta)
        internal set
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
        disabled: Color = this.disabled,
        accent: Color = this.accent,
        selected: Color = this.selected,
        focused: Color = this.focused,
        active: Color = this.active,
    ) = IconColor(base, hover, pressed, disabled, accent, selected, focused, active)
}
