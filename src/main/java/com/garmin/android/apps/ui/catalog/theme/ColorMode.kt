package com.garmin.android.apps.ui.catalog.theme

/**
 * Color source of the catalog: the design system's baseline ramps, or dynamic (wallpaper) colors,
 * which the picker enables from Android 12 on. Stored by ordinal, with Baseline first as the
 * fallback for a missing key. label is the text the picker shows.
 */
enum class ColorMode(val label: String) {
    Baseline("Baseline"),
    Dynamic("Dynamic"),
}
