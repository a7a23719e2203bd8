/*
 * Declares the composition locals that carry the current Colors and dark-mode flag, and helpers
 * that map those colors onto Material3 switch colors, text styles and color schemes. Each
 * composable helper reads Gds.colors, so it follows whatever Colors a provider has placed in
 * LocalColors, or defaultColors() when none is provided. The medium-weight helpers read no theme
 * value and so are plain functions.
 */
package com.garmin.android.apps.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.garmin.android.apps.ui.theme.default_.defaultColors
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * As a static local, changing the provided Colors recomposes the whole provided subtree instead of
 * tracking individual readers; the lambda supplies defaultColors() when no provider is present.
 */
val LocalColors = staticCompositionLocalOf<Colors> { defaultColors() }

/**
 * Without a provider, Gds.isDarkMode reads false.
 */
val LocalIsDarkMode = staticCompositionLocalOf { false }

/**
 * Checked uses toggle.focused for the thumb and toggle.active for track, border and icon;
 * unchecked uses toggle.selected for thumb and border and toggle.accent for track and icon, so in
 * both states the icon matches the track.
 */
@Composable
fun SwitchDefaults.defaultColor(): SwitchColors {
    val switchColors = colors(
        checkedThumbColor = Gds.colors.toggle.focused,
        checkedTrackColor = Gds.colors.toggle.active,
        checkedBorderColor = Gds.colors.toggle.active,
        checkedIconColor = Gds.colors.toggle.active,
        uncheckedThumbColor = Gds.colors.toggle.selected,
        uncheckedTrackColor = Gds.colors.toggle.accent,
        uncheckedBorderColor = Gds.colors.toggle.selected,
        uncheckedIconColor = Gds.colors.toggle.accent,
    )
    // Disabled states reuse the enabled colors at reduced alpha
    return switchColors.copy(
        disabledCheckedThumbColor = switchColors.checkedThumbColor.copy(alpha = SWITCH_DISABLED_ALPHA),
        disabledCheckedTrackColor = switchColors.checkedTrackColor.copy(alpha = SWITCH_DISABLED_ALPHA),
        disabledCheckedBorderColor = switchColors.checkedBorderColor.copy(alpha = SWITCH_DISABLED_ALPHA),
        disabledCheckedIconColor = switchColors.checkedIconColor.copy(alpha = SWITCH_DISABLED_ALPHA),
        disabledUncheckedThumbColor = switchColors.uncheckedThumbColor.copy(alpha = SWITCH_DISABLED_ALPHA),
        disabledUncheckedTrackColor = switchColors.uncheckedTrackColor.copy(alpha = SWITCH_DISABLED_ALPHA),
        disabledUncheckedBorderColor = switchColors.uncheckedBorderColor.copy(alpha = SWITCH_DISABLED_ALPHA),
        disabledUncheckedIconColor = switchColors.uncheckedIconColor.copy(alpha = SWITCH_DISABLED_ALPHA),
    )
}

/**
 * Only the color is replaced (text.base); font, size and the rest of the style are kept.
 */
@Composable
fun TextStyle.withPrimaryColor() = copy(color = Gds.colors.text.base)

/**
 * Secondary text is the text group's hover token.
 */
@Composable
fun TextStyle.withSecondaryColor() = copy(color = Gds.colors.text.hover)

/**
 * Both this and the TextStyle extension compile to a static method taking a TextStyle, so the JVM
 * names must differ to avoid a signature clash.
 */
@Composable
@JvmName("withPrimaryColorOf")
fun withPrimaryColor(style: TextStyle) = style.withPrimaryColor()

@Composable
@JvmName("withSecondaryColorOf")
fun withSecondaryColor(style: TextStyle) = style.withSecondaryColor()

/**
 * Lets callers write Gds.withPrimaryColor(style); the Gds receiver is unused and the result
 * matches style.withPrimaryColor().
 */
@Composable
fun Gds.withPrimaryColor(style: TextStyle) = style.withPrimaryColor()

@Composable
fun Gds.withSecondaryColor(style: TextStyle) = style.withSecondaryColor()

/**
 * Not composable because it reads no theme value, so it can be called outside composition.
 */
fun TextStyle.withMediumWeight() = copy(fontWeight = FontWeight.Medium)

@JvmName("withMediumWeightOf")
fun withMediumWeight(style: TextStyle) = style.withMediumWeight()

/**
 * Differs from the dark scheme only in onPrimary (text.black instead of text.white); light or dark
 * values otherwise come from the provided Colors, and roles not listed keep the Material3 light
 * defaults.
 */
@Composable
fun materialLightColorScheme(): ColorScheme = lightColorScheme(
    primary = Gds.colors.fill.base,
    onPrimary = Gds.colors.text.black,
    primaryContainer = Gds.colors.backgrounds.raised,
    onPrimaryContainer = Gds.colors.text.base,
    secondary = Gds.colors.backgrounds.raised,
    onSecondary = Gds.colors.text.base,
    secondaryContainer = Gds.colors.backgrounds.disabled,
    onSecondaryContainer = Gds.colors.text.base,
    background = Gds.colors.backgrounds.base,
    onBackground = Gds.colors.text.base,
    surface = Gds.colors.backgrounds.raised,
    onSurface = Gds.colors.text.base,
    error = Gds.colors.text.accent,
    onError = Gds.colors.text.white,
    errorContainer = Gds.colors.fill.focused,
    onErrorContainer = Gds.colors.text.white,
    outline = Gds.colors.stroke.base,
)

/**
 * Roles not listed here keep the Material3 dark defaults.
 */
@Composable
fun materialDarkColorScheme(): ColorScheme = darkColorScheme(
    primary = Gds.colors.fill.base,
    onPrimary = Gds.colors.text.white,
    primaryContainer = Gds.colors.backgrounds.raised,
    onPrimaryContainer = Gds.colors.text.base,
    secondary = Gds.colors.backgrounds.raised,
    onSecondary = Gds.colors.text.base,
    secondaryContainer = Gds.colors.backgrounds.disabled,
    onSecondaryContainer = Gds.colors.text.base,
    background = Gds.colors.backgrounds.base,
    onBackground = Gds.colors.text.base,
    surface = Gds.colors.backgrounds.raised,
    onSurface = Gds.colors.text.base,
    error = Gds.colors.text.accent,
    onError = Gds.colors.text.white,
    errorContainer = Gds.colors.fill.focused,
    onErrorContainer = Gds.colors.text.white,
    outline = Gds.colors.stroke.base,
)

/**
 * Color.copy sets alpha outright rather than scaling it, so a disabled opaque track is 50% opaque
 * and an already translucent color also ends at 0.5.
 */
private const val SWITCH_DISABLED_ALPHA = 0.5f
