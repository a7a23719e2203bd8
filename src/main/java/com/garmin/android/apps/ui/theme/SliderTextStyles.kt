package com.garmin.android.apps.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * A slider's label text: the given style in the secondary (label) text colour.
 * placeholder: no file states its value
 */
@Composable
fun labelTextStyle(style: TextStyle): TextStyle = style.withSecondaryColor()

/**
 * A slider's value text: the given style in the primary text colour.
 * placeholder: no file states its value
 */
@Composable
fun valueTextStyle(style: TextStyle): TextStyle = style.withPrimaryColor()
