/*
 * Holds placement settings for a hint tooltip: offset, alignment, arrow side and height, and a
 * pixel width, each with a default.
 */
package com.garmin.android.apps.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

data class HintTooltipConfiguration(
    val offset: IntOffset = IntOffset.Zero,
    val alignment: HintTooltipAlignment = HintTooltipAlignment.TopCenter,
    val arrowAlignment: HintTooltipArrowPosition = HintTooltipArrowPosition.Top,
    val arrowHeight: Dp = 8.dp,
    val tooltipWidthPx: Float = 0f
)
