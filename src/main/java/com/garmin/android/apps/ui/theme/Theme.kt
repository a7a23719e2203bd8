/*
 * Chooses the light or dark palette from isDark, tints the status bar, and gives the palettes to
 * the content through composition locals. The Colors and data-viz palettes are remembered once and
 * refreshed from the chosen palette on each composition, so the content keeps reading the same
 * instances when the theme flips. The same isDark flag picks the Material colour scheme, so
 * Material components and the custom palettes switch together.
 */
package com.garmin.android.apps.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.theme.picker.StatusBarStyler
import com.garmin.android.apps.colors.LocalDataViz
import com.garmin.android.apps.colors.copyColors
import com.garmin.android.apps.colors.darkDataViz
import com.garmin.android.apps.colors.lightDataViz
import com.garmin.android.apps.ui.theme.default_.darkColors
import com.garmin.android.apps.ui.theme.default_.lightColors

@Composable
fun defaultTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    dark: Colors = darkColors(),
    light: Colors = lightColors(),
    content: @Composable () -> Unit,
) {
    val colors = if (isDark) dark else light
    val dataViz = if (isDark) darkDataViz() else lightDataViz()

    val context = LocalContext.current
    val view = LocalView.current

    val window = LocalView.current.context
    // Only an Activity context has a window, so other contexts skip this step; the colour is the
    // raised background of the chosen palette.
    if (window is Activity) {
        window.window?.statusBarColor = colors.backgrounds.raised.toArgb()
    }

    // SideEffect reruns the styler after each successful composition, so the status bar icons
    // follow isDark.
    SideEffect {
        StatusBarStyler(context = context, view = view, darkStatusBars = isDark, kind = 1)()
    }

    // Stable instances whose state is updated in place on every composition
    val colorsState = remember { colors.copy() }
    colorsState.copyColors(colors)

    val dataVizState = remember { dataViz.copy() }
    dataVizState.copyColors(dataViz)

    CompositionLocalProvider(
        LocalDataViz provides dataVizState,
        LocalColors provides colorsState,
        LocalIsDarkMode provides isDark,
    ) {
        val scheme = if (isDark) materialDarkColorScheme() else materialLightColorScheme()
        MaterialTheme(
            colorScheme = scheme,
            content = content,
        )
    }
}
