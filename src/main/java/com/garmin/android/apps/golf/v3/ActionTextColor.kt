package com.garmin.android.apps.golf.v3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.theme.Gds

/**
 * Colour of a tappable text action (a header's action label): the theme's action text colour
 * (the catalog's "Action" slot, text.pressed).
 */
@Composable
@ReadOnlyComposable
fun actionTextColor(): Color = Gds.colors.text.pressed
