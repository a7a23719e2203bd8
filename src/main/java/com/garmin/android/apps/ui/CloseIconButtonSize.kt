package com.garmin.android.apps.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the close icon button; [dimension] is the button's diameter.
 */
enum class CloseIconButtonSize(private val size: Dp) {
    SMALL(24.dp),
    MEDIUM(32.dp),
    LARGE(40.dp);

    fun dimension(): Dp = size
}
