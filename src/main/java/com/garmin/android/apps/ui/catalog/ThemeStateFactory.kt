package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.mutableStateOf

import com.garmin.android.apps.ui.catalog.theme.ThemeSharedPreferences

/**
 * Kinds 0 and 1 create theme state from the stored theme; any other kind opens the theme preferences file.
 */
class ThemeStateFactory(
    val preferences: ThemeSharedPreferences,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 each create a new state holder with the stored theme as its first
            // value.
            0 -> mutableStateOf(value = preferences.loadTheme())
            1 -> mutableStateOf(value = preferences.loadTheme())
            else -> {
                // 0 is Context.MODE_PRIVATE. The file name is the app package name plus
                // ".prefs_theme".
                preferences.context.getSharedPreferences("${preferences.context.packageName}.prefs_theme", 0)
            }
        }
    }
}
