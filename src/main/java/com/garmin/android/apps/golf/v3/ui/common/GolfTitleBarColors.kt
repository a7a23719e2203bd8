package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks

/**
 * titleTextColor tints the title text and iconTint the navigation icon; Unspecified (the default)
 * keeps the bar's theme colours for them.
 */
@Stable
data class GolfTitleBarColors(
    val containerColor: Color,
    val scrolledContainerColor: Color,
    val titleTextColor: Color = Color.Unspecified,
    val iconTint: Color = Color.Unspecified,
) {
    companion object {
        /**
         * Both fields use the outline color, so the title bar keeps the same color when content
         * scrolls beneath it.
         */
        @Composable
        fun default() = GolfTitleBarColors(
            containerColor = ScorecardShotsMapCallbacks.getOutlineColor(),
            scrolledContainerColor = ScorecardShotsMapCallbacks.getOutlineColor(),
        )
    }
}
