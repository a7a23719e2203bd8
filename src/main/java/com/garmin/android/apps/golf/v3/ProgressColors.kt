package com.garmin.android.apps.golf.v3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.theme.Gds

/**
 * Colour of a progress indicator's arc: the theme's active icon colour, as the UI kit's indicators draw it.
 */
@Composable
@ReadOnlyComposable
fun Gds.progressColor(): Color = colors.icon.active

/**
 * Colour of a progress indicator's track: the theme's sunken background, as the UI kit's indicators draw it.
 */
@Composable
@ReadOnlyComposable
fun Gds.trackColor(): Color = colors.backgrounds.sunken
