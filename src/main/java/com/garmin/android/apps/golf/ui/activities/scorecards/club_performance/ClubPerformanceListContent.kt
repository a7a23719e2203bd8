package com.garmin.android.apps.golf.ui.activities.scorecards.club_performance

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

object ClubPerformanceListContent {

    @OptIn(ExperimentalFoundationApi::class)
    operator fun invoke(
        activity: ClubPerformanceActivity,
        primaryItems: List<ClubPerformanceListItem?>,
        secondaryItems: List<ClubPerformanceListItem?>,
    ): LazyListScope.() -> Unit {
        // A section's sticky header is emitted only when that section has items, so an empty
        // section shows neither header nor rows. The banner flag is read each time this builder
        // runs.
        return {
            if (activity.showBeginnerBanner.value) {
                item { activity.beginnerBannerItem() }
            }

            if (primaryItems.isNotEmpty()) {
                stickyHeader { activity.primaryHeader() }
            }
            items(primaryItems) { item -> activity.primaryItem(item) }

            if (secondaryItems.isNotEmpty()) {
                stickyHeader { activity.secondaryHeader() }
            }
            items(secondaryItems) { item -> activity.secondaryItem(item) }
        }
    }
}
