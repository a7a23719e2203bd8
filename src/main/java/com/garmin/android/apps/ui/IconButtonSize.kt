package com.garmin.android.apps.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of an icon button, smallest first. Button.Icon picks the icon size by this declaration
 * order.
 */
enum class IconButtonSize(private val buttonSize: Dp) {
    XSMALL(24.dp),
    SMALL(32.dp),
    MEDIUM(40.dp),
    LARGE(56.dp);

    /** The button's diameter. */
    fun toButtonSizeDp(): Dp = buttonSize
}
