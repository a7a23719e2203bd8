package com.garmin.android.apps.golf.biz.managers

import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.colors.GdsColors

/**
 * Named palette colours a chart draws with: blue400 the points, grayLight300 the axis lines.
 * placeholder: no file states its value; each is the palette entry of its name's hue and step.
 */
object ColorResources {
    val blue400: Color = GdsColors.palette.blue40
    val grayLight300: Color = GdsColors.palette.gray30
}
