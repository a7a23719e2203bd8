/*
 * Builds the club list as a lazy list block: an optional beginner banner, then the primary clubs
 * and then the secondary clubs. Each group has a sticky header that is left out when the group is
 * empty. Every row and header is drawn by the activity's own composables.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.club_performance

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO

object ClubPerformanceListContent {

    @OptIn(ExperimentalFoundationApi::class)
    operator fun invoke(
        activity: ClubPerformanceActivity,
        primaryItems: List<PlayerClubDTO>,
        secondaryItems: List<PlayerClubDTO>,
    ): LazyListScope.() -> Unit {
        return {
            // Reads the banner flag when the block runs, so the banner item shows the flag's value
            // at that time.
            if (activity.showBeginnerBanner.value) {
                item { activity.BeginnerBanner() }
            }

            if (primaryItems.isNotEmpty()) {
                stickyHeader { activity.primaryHeader() }
            }
            // An empty list adds no rows, so an empty group leaves no trace in the list.
            items(primaryItems) { item -> activity.ClubListItem(item) }

            if (secondaryItems.isNotEmpty()) {
                stickyHeader { activity.secondaryHeader() }
            }
            items(secondaryItems) { item -> activity.ClubListItem(item) }
        }
    }
}
