/*
 * Wraps catalog content in the design-system theme, taking dark mode, layout direction and font
 * scale from a Theme value, with system fallbacks. The chosen color ramps and data-visualization
 * colors are kept in remembered copies that receive copyColors with the current ramps on each
 * recomposition. It also paints the status and navigation bars with the base background color and
 * sets the contrast of the status-bar icons. Material content then gets the matching light or dark
 * color scheme.
 */
package com.garmin.android.apps.ui.catalog.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.WindowCompat
import com.garmin.android.apps.colors.LocalDataViz
import com.garmin.android.apps.colors.copyColors
import com.garmin.android.apps.colors.darkDataViz
import com.garmin.android.apps.colors.lightDataViz
import com.garmin.android.apps.ui.theme.LocalColors
import com.garmin.android.apps.ui.theme.LocalIsDarkMode
import com.garmin.android.apps.ui.theme.copyColors
import com.garmin.android.apps.ui.theme.default_.darkColors
import com.garmin.android.apps.ui.theme.default_.lightColors
import com.garmin.android.apps.ui.theme.materialDarkColorScheme
import com.garmin.android.apps.ui.theme.materialLightColorScheme
import com.garmin.android.apps.ui.theme.Colors

@Composable
internal fun CatalogTheme(
    theme: Theme,
    darkThemeRamps: Colors = darkColors(),
    lightThemeRamps: Colors = lightColors(),
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val context = LocalContext.current
    // System keeps whatever direction the enclosing composition already provides.
    val layoutDirection = when (theme.textDirection) {
        TextDirection.LTR -> LayoutDirection.Ltr
        TextDirection.RTL -> LayoutDirection.Rtl
        TextDirection.System -> LocalLayoutDirection.current
    }
    val isSystemInDarkTheme = isSystemInDarkTheme()
    val isDarkMode = when (theme.themeMode) {
        ThemeMode.System -> isSystemInDarkTheme
        ThemeMode.Light -> false
        ThemeMode.Dark -> true
    }
    val themeRamps = when {
        isDarkMode -> darkThemeRamps
        else -> lightThemeRamps
    }
    val dataVizRamps = when {
        isDarkMode -> darkDataViz()
        else -> lightDataViz()
    }
    // The cast throws if the view's context is not an Activity; both bar colors are set directly
    // during composition, each time this runs.
    val activity = LocalView.current.context as Activity
    activity.window?.statusBarColor = themeRamps.backgrounds.base.toArgb()
    activity.window.navigationBarColor = themeRamps.backgrounds.base.toArgb()

    SideEffect {
        // Dark system bar icons on light themes
        val window = (context as Activity).window
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !isDarkMode
    }

    // remember creates the copy once for the composition's lifetime, so providers below always
    // receive the same instance while copyColors passes it the current ramps, including after a
    // light/dark switch.
    val memoizedRamps = remember {
        themeRamps.copy()
    }
    memoizedRamps.copyColors(themeRamps)
    val memoizedDataViz = remember {
        dataVizRamps.copy()
    }.also {
        it.copyColors(dataVizRamps)
    }
    // For any mode other than System, the stored scale wins. For example, with fontScale 1.3 text
    // renders 30% larger whatever the device setting is, while pixel density still comes from the
    // surrounding LocalDensity.
    val fontScale = if (theme.fontScaleMode == FontScaleMode.System) {
        LocalDensity.current.fontScale
    } else {
        theme.fontScale
    }
    CompositionLocalProvider(
        LocalDataViz provides memoizedDataViz,
        LocalColors provides memoizedRamps,
        LocalLayoutDirection provides layoutDirection,
        LocalIsDarkMode provides isDarkMode,
        LocalDensity provides Density(LocalDensity.current.density, fontScale)
    ) {
        MaterialTheme(
            colorScheme = when {
                isDarkMode -> materialDarkColorScheme()
                else -> materialLightColorScheme()
            },
            content = content
        )
    }
}
