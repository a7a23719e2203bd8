package com.garmin.android.apps.golf.v3.badge.viewmodel

import com.garmin.android.apps.golf.v3.badge.data.AvailableBadge
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge

// Appends a loaded page to the earned (0) or available (other) badge list of the view model
class BadgeListMerger(private val viewModel: BadgeViewModel, private val listType: Int) :
    (List<Any?>) -> Unit {
    override fun invoke(items: List<Any?>) {
        if (listType == 0) {
            // Unchecked cast: listType must match the paginator's item type, or errors surface
            // only when elements are read.
            val newPageCast = items as List<EarnedBadge>
            // A new list is assigned, so Compose observes the change.
            viewModel.earnedBadgesState.value = viewModel.earnedBadgesState.value + newPageCast
        } else {
            val newPageCast = items as List<AvailableBadge>
            viewModel.availableBadgesState.value = viewModel.availableBadgesState.value + newPageCast
        }
    }
}
