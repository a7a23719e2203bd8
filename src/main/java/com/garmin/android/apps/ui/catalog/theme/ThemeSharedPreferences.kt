/*
 * Persists a Theme in SharedPreferences as enum ordinals plus the float font scale; the
 * preferences object is obtained lazily, on the first loadTheme or setTheme call.
 */
package com.garmin.android.apps.ui.catalog.theme

import android.content.Context
import android.content.SharedPreferences

import com.garmin.android.apps.ui.catalog.ThemeStateFactory

class ThemeSharedPreferences(
    val context: Context,
) {
    val preferences: SharedPreferences by lazy { ThemeStateFactory(this, 2)() as SharedPreferences }

    /**
     * Missing keys default to ordinal 0, except fontScaleMode at 1 and fontScale at 1f; a stored
     * ordinal past an enum's size throws.
     */
    fun loadTheme(): Theme = Theme(
        themeMode = ThemeMode.entries[preferences.getInt("themeMode", 0)],
        colorMode = ColorMode.entries[preferences.getInt("colorMode", 0)],
        fontScaleMode = FontScaleMode.entries[preferences.getInt("fontScaleMode", 1)],
        fontScale = preferences.getFloat("fontScale", 1f),
        textDirection = TextDirection.entries[preferences.getInt("textDirection", 0)],
    )

    /**
     * Stores the theme under the keys loadTheme reads, as enum ordinals.
     */
    fun setTheme(theme: Theme) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit()
            .putInt("themeMode", theme.themeMode.ordinal)
            .putInt("colorMode", theme.colorMode.ordinal)
            .putInt("fontScaleMode", theme.fontScaleMode.ordinal)
            .putFloat("fontScale", theme.fontScale)
            .putInt("textDirection", theme.textDirection.ordinal)
            .apply()
    }
}
