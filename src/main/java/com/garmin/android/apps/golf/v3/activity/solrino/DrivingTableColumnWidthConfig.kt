package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.ui.unit.Dp

/**
 * clickedHeader is a var, yet it still counts in equals and hashCode.
 */
data class DrivingTableColumnWidthConfig(
    val largeFontSizeDisplay: Boolean,
    val stickyColumnWidth: Dp,
    val sortIconSize: Dp,
    val headerWidthMap: Map<HeaderType, Dp>,
    val defaultHeaderWidth: Dp,
    var clickedHeader: HeaderType?
)
