package com.garmin.android.apps.golf.v3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds

/**
 * Background of a hero header (an activity's collapsing header and its toolbar): the app's hero
 * surface colour, as the classic screens' toolbars and status bars take it.
 */
val Gds.heroBackground: Color
    @Composable
    @ReadOnlyComposable
    get() = colorResource(R.color.surface_background_hero)
