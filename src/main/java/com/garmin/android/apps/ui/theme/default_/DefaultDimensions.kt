package com.garmin.android.apps.ui.theme.default_

/**
 * One shared instance of each scale, created on first access.
 */
object DefaultDimensions {
    val spacing = DefaultSpacing()
    val radius = DefaultRadius()
    val icon = DefaultIcon()
    val size = DefaultSize()
}
