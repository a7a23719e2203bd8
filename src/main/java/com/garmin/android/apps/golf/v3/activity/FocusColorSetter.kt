package com.garmin.android.apps.golf.v3.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color

/**
 * Lambda that sets the color of a state based on whether a component with the modifier is currently focused.
 */
internal class FocusColorSetter(
    private val colorState: MutableState<Color>,
    private val focusedColor: Color,
    private val unfocusedColor: Color,
) : (FocusState) -> Unit {
    /**
     * This uses isFocused, so when only a child holds focus the unfocused color is applied.
     */
    override fun invoke(focusState: FocusState) {
        colorState.value = if (focusState.isFocused) {
            focusedColor
        } else {
            unfocusedColor
        }
    }
}
