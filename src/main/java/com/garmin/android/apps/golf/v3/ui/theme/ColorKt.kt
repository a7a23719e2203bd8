/*
 * Extends the shared design-system colours with the golf app's orange accent. The switch extension
 * starts from the shared default switch colours and swaps in an orange resource for the checked
 * state. customizeColors copies a Colors value and puts the given orange shades in the selected,
 * pressed and button-stroke slots. GolfTheme calls customizeColors with separate light and dark
 * shades.
 */
package com.garmin.android.apps.golf.v3.ui.theme

import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Colors
import com.garmin.android.apps.ui.theme.defaultColor

/**
 * Must run inside composition because colorResource reads the current resources; only the checked
 * track and checked border differ from defaultColor().
 */
@Composable
fun SwitchDefaults.golfDefaultColors() =
    defaultColor().copy(
        checkedTrackColor = colorResource(R.color.orange_80),
        checkedBorderColor = colorResource(R.color.orange_80)
    )

/**
 * Pure function with no composition needed. For text and icon, only selected becomes orange and
 * the other slots keep their existing values. Stroke and fill change only selected and pressed,
 * and the button stroke's first constructor parameter takes orange.
 */
fun customizeColors(colors: Colors, orange: Color, orange70: Color, orange90: Color) = colors
    .copy(
        text = colors.text.copy(
            base = colors.text.base,
            hover = colors.text.hover,
            selected = orange,
            accent = colors.text.accent,
            disabled = colors.text.disabled
        ),
        icon = colors.icon.copy(
            base = colors.icon.base,
            hover = colors.icon.hover,
            selected = orange,
            disabled = colors.icon.disabled,
            accent = colors.icon.accent
        ),
        stroke = colors.stroke.copy(
            selected = orange
        ),
        fill = colors.fill.copy(
            pressed = orange70,
            selected = orange90
        ),
        button = colors.button.copy(
            stroke = colors.button.stroke.copy(
                orange
            )
        ),
    )
