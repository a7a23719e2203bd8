package com.garmin.android.apps.golf.v3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.theme.Gds

/**
 * Background of a graph (the swing tempo graph): the theme's card background, which primary and
 * secondary text read on.
 * placeholder: no file states its value
 */
val Gds.graphBackgroundColor: Color
    @Composable
    @ReadOnlyComposable
    get() = colors.backgrounds.sunken
