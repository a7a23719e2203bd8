package com.garmin.android.apps.ui

/**
 * Visual styles of an icon button: each picks its container and content colours.
 */
enum class IconButtonStyle {
    SECONDARY,
    TERTIARY,
    ELEVATED,
    DESTRUCTIVE,
}
