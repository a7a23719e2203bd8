package com.garmin.android.apps.ui

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Describes one chip; a new chip is enabled and unselected unless set otherwise.
 */
data class ChipData(
	val text: String,
	// The text used for accessibility, defaults to text
	val contentDescription: String = text,
	val iconResId: Int? = null,
	// If no icon is desired on the chip, set to null
	val icon: ImageVector? = null,
	val enabled: Boolean = true,
	val selected: Boolean = false
)
