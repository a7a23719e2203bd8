package com.garmin.android.apps.ui.theme.color.button

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Takes eighteen colors by position. They all share the Color type, so swapping two arguments
 * still compiles but gives the wrong colors.
 */
class ButtonFillColor(
    color1: Color,
    color2: Color,
    color3: Color,
    color4: Color,
    color5: Color,
    color6: Color,
    color7: Color,
    color8: Color,
    color9: Color,
    color10: Color,
    color11: Color,
    color12: Color,
    color13: Color,
    color14: Color,
    color15: Color,
    color16: Color,
    color17: Color,
    color18: Color,
) {
    /**
     * Each color is its own state object, so changing one only invalidates the readers of that
     * color.
     */
    private var color1: Color by mutableStateOf(color1)
    private var color2: Color by mutableStateOf(color2)
    private var color3: Color by mutableStateOf(color3)
    private var color4: Color by mutableStateOf(color4)
    private var color5: Color by mutableStateOf(color5)
    private var color6: Color by mutableStateOf(color6)
    /**
     * color7 and color12 are the only colors readable from outside, and their setters stay
     * private.
     */
    var color7: Color by mutableStateOf(color7)
        private set
    private var color8: Color by mutableStateOf(color8)
    private var color9: Color by mutableStateOf(color9)
    private var color10: Color by mutableStateOf(color10)
    private var color11: Color by mutableStateOf(color11)
    var color12: Color by mutableStateOf(color12)
        private set
    private var color13: Color by mutableStateOf(color13)
    private var color14: Color by mutableStateOf(color14)
    private var color15: Color by mutableStateOf(color15)
    private var color16: Color by mutableStateOf(color16)
    private var color17: Color by mutableStateOf(color17)
    private var color18: Color by mutableStateOf(color18)
}
