package com.garmin.android.apps.ui.theme.default_

import androidx.compose.ui.unit.dp

/**
 * One shared instance of each scale, created on first access.
 */
object DefaultDimensions {
    @JvmField val spacing = DefaultSpacing()
    val radius = DefaultRadius()
    val icon = DefaultIcon()
    val size = DefaultSize()

    /** Minimum height of a select control's row (switch, checkbox). placeholder: no file states its value; a 48dp touch target. */
    val selectControlSize = 48.dp
}
