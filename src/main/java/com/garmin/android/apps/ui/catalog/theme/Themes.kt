/*
 * Lets Compose save and restore a Theme across recreation by storing its four enum fields as
 * ordinals in a map.
 */
package com.garmin.android.apps.ui.catalog.theme

import androidx.compose.runtime.saveable.Saver

/**
 * Restore looks each enum up by its stored ordinal, so reordering constants changes restored
 * values; fontScale falls back to 1f when its key is absent.
 */
val ThemeSaver = Saver<Theme, Map<String, Int>>(
    save = { mapOf(
        "themeMode" to it.themeMode.ordinal,
        "colorMode" to it.colorMode.ordinal,
        "fontScaleMode" to it.fontScaleMode.ordinal,
        "textDirection" to it.textDirection.ordinal,
    ) },
    restore = {
        Theme(
            themeMode = ThemeMode.entries[it.getValue("themeMode")],
            colorMode = ColorMode.entries[it.getValue("colorMode")],
            fontScale = it["fontScale"]?.toFloat() ?: 1f,
            fontScaleMode = FontScaleMode.entries[it.getValue("fontScaleMode")],
            textDirection = TextDirection.entries[it.getValue("textDirection")],
        )
    },
)
