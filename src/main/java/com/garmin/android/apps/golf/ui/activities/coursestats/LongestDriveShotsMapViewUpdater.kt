/*
 * Renders the longest-drive card into the details screen's map view. When the selected course
 * stats or their round type stats are missing, it hides that view and logs a warning instead. It
 * reads the activity's selected course stats, selected tab tag and round type stats, and finds the
 * matching round type entry. It then sets Compose content that wraps LongestDriveCardContent in a
 * themed, padded card.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Each early exit hides the map view before returning, so no stale card stays visible on screen.
 */
internal suspend fun CoroutineScope.updateLongestDriveShotsMapView(activity: PlayedCourseStatsDetailsActivity) {
    val courseStats = activity.selectedCourseStats ?: run {
        activity.binding.mapView.isVisible = false
        warn("PlayedCourseStats", "updateLongestDriveShotsMapView : unable to identify mCourseStatsDTO. Halting.")
        return
    }

    val roundTypeStatsList = courseStats.roundTypeStats ?: run {
        activity.binding.mapView.isVisible = false
        warn("PlayedCourseStats", "updateLongestDriveShotsMapView : unable to identify roundTypeStats. Halting.")
        return
    }

    // Prefers the selected tab tag and falls back to the activity's own round type. The result is
    // -1 when no entry matches, and that -1 is passed on to the card content unchanged.
    val selectedRoundTypeStatsIndex = roundTypeStatsList.indexOfFirst { roundTypeStats ->
        roundTypeStats.statsRoundType == (activity.selectedTabTag ?: activity.roundTypeStats?.statsRoundType)
    }

    // The block yields the map view; a missing view is handled like missing round type stats.
    withContext(coroutineContext) {
        // setContent replaces any earlier composition, so repeated calls show only the card built
        // from the latest stats.
        activity.binding.mapView.apply {
            setContent {
                GolfTheme {
                    Card(
                        modifier = Modifier.padding(Gds.defaultDimensions.spacing.medium),
                        shape = RoundedCornerShape(4.dp),
                        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
                    ) {
                        LongestDriveCardContent(roundTypeStatsList, selectedRoundTypeStatsIndex, courseStats, activity)
                    }
                }
            }
        }
    } ?: run {
        activity.binding.mapView.isVisible = false
        warn("PlayedCourseStats", "updateLongestDriveShotsMapView : unable to identify roundTypeStats. Halting.")
        return
    }
}
