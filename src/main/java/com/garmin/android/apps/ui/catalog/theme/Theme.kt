/*
 * Immutable theme settings. The defaults follow the system for dark mode, font scale and text
 * direction.
 */
package com.garmin.android.apps.ui.catalog.theme

data class Theme(
    val themeMode: ThemeMode = ThemeMode.System,
    val colorMode: ColorMode = ColorMode.Baseline,
    val fontScale: Float = 1f,
    val fontScaleMode: FontScaleMode = FontScaleMode.System,
    val textDirection: TextDirection = TextDirection.System
)
