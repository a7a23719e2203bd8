package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * clickedHeader is a var, yet it still counts in equals and hashCode.
 */
data class DrivingTableColumnWidthConfig(
    val largeFontSizeDisplay: Boolean,
    val stickyColumnWidth: Dp,
    val sortIconSize: Dp,
    val headerWidthMap: Map<HeaderType, Dp>,
    val defaultHeaderWidth: Dp,
    var clickedHeader: HeaderType?,
    /** Width of the header row's select-all checkbox cell; the table scales it with the font. */
    val checkboxColumnWidth: Dp = 24.dp
)
