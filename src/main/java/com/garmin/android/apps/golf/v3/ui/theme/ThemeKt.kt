/*
 * Builds the golf app's Compose theme from the shared design system. GolfTheme chooses light or
 * dark base colours, applies the orange accents through customizeColors, and publishes the result
 * through LocalColors. It also provides a ripple configuration and a URI handler. Inside that
 * provider it maps the colours onto a Material 3 colour scheme and a two-entry typography, then
 * hands content to MaterialTheme. Design-system components read LocalColors, and Material
 * components read MaterialTheme.
 */
package com.garmin.android.apps.golf.v3.ui.theme

import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import com.garmin.android.apps.golf.ui.activities.GarminWebViewActivity
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.LocalColors
import com.garmin.android.apps.ui.theme.copyColors
import com.garmin.android.apps.ui.theme.default_.darkColors
import com.garmin.android.apps.ui.theme.default_.lightColors
import com.garmin.android.apps.ui.theme.materialDarkColorScheme
import com.garmin.android.apps.ui.theme.materialLightColorScheme
import com.garmin.android.apps.ui.theme.withMediumWeight

/**
 * darkTheme defaults to false, so callers get the light palette unless they pass true.
 */
@Composable
fun GolfTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // The base palette is chosen first and then customized with shades for the same mode.
    val colors = (
        when (darkTheme) {
            false -> lightColors()
            true -> darkColors()
        }
    ).let {
        when (darkTheme) {
            false -> customizeColors(it, Color(0xFFC24100), Color(0xFFCF4A06), Color(0xFFF7E2D7))
            // Dark mode passes the same colour for orange and orange70, so pressed fill matches
            // the selected accent.
            true -> customizeColors(it, Color(0xFFF28046), Color(0xFFF28046), Color(0xFF562B16))
        }
    }
    // One remembered instance is provided and updated in place with the current colors.
    val colorsLocal = remember { colors.copy() }
    // Runs on every recomposition, before the provider below, so descendants read the colours for
    // the current darkTheme value.
    colorsLocal.copyColors(colors)

    // remember keeps a single instance across recompositions, and descendants calling
    // LocalUriHandler.current.openUri reach this object.
    val uriHandler = remember {
        GarminWebViewActivity()
    }

    // The ripple is black with default alpha in both light and dark modes.
    CompositionLocalProvider(
        LocalColors provides colorsLocal,
        LocalRippleConfiguration provides RippleConfiguration(
            Color.Black,
            RippleDefaults.RippleAlpha
        ),
        LocalUriHandler provides uriHandler
    ) {
        // All surface container tiers map to backgrounds.raised, so Material components show
        // the same background regardless of which tier they use.
        val colorScheme = when (darkTheme) {
            // Built from the customized colors value, which holds the same values as colorsLocal.
            false -> materialLightColorScheme().copy(
                onPrimary = colors.text.base,
                surfaceVariant = colors.backgrounds.raised,
                onSurfaceVariant = colors.icon.base,
                surfaceContainer = colors.backgrounds.raised,
                surfaceContainerHigh = colors.backgrounds.raised,
                surfaceContainerHighest = colors.backgrounds.raised,
            )

            true -> materialDarkColorScheme().copy(
                onPrimary = colors.text.base,
                surfaceVariant = colors.backgrounds.raised,
                onSurfaceVariant = colors.icon.base,
                surfaceContainer = colors.backgrounds.raised,
                surfaceContainerHigh = colors.backgrounds.raised,
                surfaceContainerHighest = colors.backgrounds.raised,
            )
        }
        // Only headlineMedium and titleLarge are set, so every other Material style keeps the
        // Typography defaults. headlineMedium takes the shared headlineLarge style at medium
        // weight.
        val typography = Gds.defaultType.let {
            Typography(
                headlineMedium = it.headlineLarge.withMediumWeight(),
                titleLarge = it.titleLarge.withMediumWeight(),
            )
        }
        MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
    }
}

/**
 * Always light; the dark palette is reachable only by calling GolfTheme directly.
 */
@Composable
fun StyledGolfTheme(content: @Composable () -> Unit) {
    GolfTheme(darkTheme = false, content = content)
}
