/*
 * Shows a statistics card for when there is nothing to display. The card is titled and holds an
 * illustrated empty-state message followed by the performance-tracking buttons. The start-round
 * button is always enabled here, and the course-stats button appears only when a callback is
 * passed.
 */
package com.garmin.android.apps.golf.v3.activity.statistics

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.ui.patterns.emptyStateWithShield
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Generic empty state replacement for statistics views
 */
@Suppress("FunctionName")
@Composable
fun EmptyStatsView(
    onViewCourseStats: (() -> Unit)?,
) {
    // Passing showTrackingButtons as true means a null onViewCourseStats still leaves the
    // start-round action in the card.
    GeneralCardLayout(
        title = stringResource(R.string.golf_lbl_statistics),
        content = {
            emptyStateWithShield(
                vector = ImageVector.vectorResource(R.drawable.activity),
                title = stringResource(R.string.golf_lbl_empty_course_stats_title),
                message = stringResource(R.string.golf_lbl_empty_stats_message),
                modifier = Modifier.padding(DefaultDimensions.spacing.contentPadding)
            )
            PerformanceTrackingButtons(
                onViewCourseStats = onViewCourseStats,
                showTrackingButtons = true,
            )
        }
    )
}
