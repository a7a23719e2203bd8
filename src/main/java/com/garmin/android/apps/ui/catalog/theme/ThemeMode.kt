package com.garmin.android.apps.ui.catalog.theme

/**
 * Light or dark colors for the catalog. System follows the device setting. Stored by ordinal
 * (ThemeSharedPreferences, ThemeSaver), with System first as the fallback for a missing key.
 * The picker shows each entry's name.
 */
enum class ThemeMode {
    System,
    Light,
    Dark,
}
