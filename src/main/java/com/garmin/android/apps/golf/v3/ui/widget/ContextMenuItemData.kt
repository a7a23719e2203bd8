package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Data class for context menu items.
 * @param text The text to display.
 * @param imageVector The image vector to display.
 * @param onClick The callback to run when the item is clicked.
 */
data class ContextMenuItemData(
    val text: String,
    val imageVector: ImageVector,
    val onClick: () -> Unit
)
