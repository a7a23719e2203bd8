/*
 * Holds three inverse shades. Only base has an internal setter, so hover and pressed can be
 * written from any module.
 */
package com.garmin.android.apps.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Every shade is snapshot state compared by equality.
 */
class InverseColor(
    base: Color,
    hover: Color,
    pressed: Color,
) {
    var base by mutableStateOf(base, structuralEqualityPolicy())
        internal set
    var hover by mutableStateOf(hover, structuralEqualityPolicy())
    var pressed by mutableStateOf(pressed, structuralEqualityPolicy())
}
