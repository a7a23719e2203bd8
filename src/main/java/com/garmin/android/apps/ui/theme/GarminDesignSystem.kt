/*
 * Gives composables one entry point to the theme: the default type and dimension objects, plus the
 * current colors and dark-mode flag read from composition locals.
 */
package com.garmin.android.apps.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

object Gds {
    val defaultType = DefaultType
    val defaultDimensions = DefaultDimensions

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val isDarkMode: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalIsDarkMode.current
}
