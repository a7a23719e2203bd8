package com.garmin.android.apps.ui

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Simple data holder for a title bar menu item.
 *
 * @param id Identifier of the menu item.
 * @param label Visible text for the menu item.
 * @param enabled Whether the item is enabled. Defaults to `true`.
 * @param iconResId Optional icon resource id, `-1` when not set.
 * @param icon Optional vector icon.
 * @param contentDescription Accessibility text for the icon.
 */
data class TitleBarMenuItem(
    val id: String,
    val label: String,
    val enabled: Boolean = true,
    val iconResId: Int = -1,
    val icon: ImageVector? = null,
    val contentDescription: String? = null,
)
