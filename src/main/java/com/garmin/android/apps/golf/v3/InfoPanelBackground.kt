package com.garmin.android.apps.golf.v3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.theme.Gds

/**
 * Background of an info panel (a hint tooltip): the theme's inverse colour, as the snackbar's container.
 */
val Gds.infoPanelBackground: Color
    @Composable
    @ReadOnlyComposable
    get() = colors.inverse.base
