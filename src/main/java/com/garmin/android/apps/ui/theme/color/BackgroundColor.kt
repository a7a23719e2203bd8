/*
 * Holds a palette's eight background shades as Compose snapshot state with structural equality, so
 * writing a Color equal to the current one does not recompose readers.
 */
package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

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
     * Setters are internal, so only code inside the module can change a shade.
     */
    var base by mutableStateOf(base, structuralEqualityPolicy())
        internal set
    var raised by mutableStateOf(raised, structuralEqualityPolicy())
        internal set
    var sunken by mutableStateOf(sunken, structuralEqualityPolicy())
        internal set
    var overlay by mutableStateOf(overlay, structuralEqualityPolicy())
        internal set
    var scrim by mutableStateOf(scrim, structuralEqualityPolicy())
        internal set
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
        internal set
    /**
     * Unlike the six shades above, hover and pressed keep public setters, so code outside the
     * module can change them too.
     */
    var hover by mutableStateOf(hover, structuralEqualityPolicy())
    var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
}
