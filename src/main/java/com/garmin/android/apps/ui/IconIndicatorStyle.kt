package com.garmin.android.apps.ui

/**
 * Looks of an icon indicator: DEFAULT draws the colour as the border and content on the surface,
 * HOVER swaps the two; the _SHADOW styles add an outer shadow.
 */
enum class IconIndicatorStyle {
    DEFAULT,
    DEFAULT_SHADOW,
    HOVER,
    HOVER_SHADOW,
}
