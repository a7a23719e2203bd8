package com.garmin.android.apps.ui.catalog.theme

/**
 * Whether the catalog uses the device font scale (System) or the scale picked in the theme picker
 * (Custom). Stored by ordinal; a missing key falls back to entry 1, System.
 */
enum class FontScaleMode {
    Custom,
    System,
}
