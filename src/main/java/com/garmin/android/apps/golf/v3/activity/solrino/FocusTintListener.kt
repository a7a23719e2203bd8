package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color

/**
 * A factory for a lambda that sets a state color to a color when it is focused, to transparent when it is not.
 */
internal fun focusTintListener(
    colorState: MutableState<Color>,
    color: Color
) =
    { it: FocusState -> colorState.value = if (it.isFocused) color else Color.Transparent }
