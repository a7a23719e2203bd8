package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.theme.Gds

/**
 * Visual styles of an icon button: each picks its container and content colours.
 */
enum class IconButtonStyle {
    SECONDARY,
    TERTIARY,
    ELEVATED,
    DESTRUCTIVE;

    /** The circle behind the icon; an elevated button lets the content below show through. */
    @Composable
    fun containerColor(): Color = when (this) {
        SECONDARY, TERTIARY -> Gds.colors.backgrounds.raised
        ELEVATED -> Gds.colors.backgrounds.raised.copy(alpha = if (Gds.isDarkMode) 0.8f else 0.7f)
        DESTRUCTIVE -> Gds.colors.fill.accent
    }
}
