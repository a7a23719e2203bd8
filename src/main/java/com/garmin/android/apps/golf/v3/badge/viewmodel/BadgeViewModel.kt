/*
 * Holds Compose state for a golf badge screen: the earned and available badge lists and a loading
 * flag, each exposed read-only through a State view. Two paginators request pages from the
 * repository by start and limit, and each passes its page to a BadgeListMerger, which appends it
 * to the matching list. Construction runs a refresh that clears both lists, resets both paginators
 * and fetches the first page of each, earned before available, within one coroutine. The load-more
 * methods fetch further pages on the view model's coroutine scope.
 */
package com.garmin.android.apps.golf.v3.badge.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.dto.gc.BadgeCategory
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.badge.data.AvailableBadge
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge
import com.garmin.android.apps.golf.v3.badge.repository.BadgeRepository
import com.garmin.android.apps.golf.v3.pagination.PaginatorUsingStartAndLimitWrapper
import kotlinx.coroutines.launch

class BadgeViewModel : ViewModel() {
    private val repository = BadgeRepository()

    val earnedBadgesState: MutableState<List<EarnedBadge>> = mutableStateOf(listOf())
    /**
     * The view is the same object as the mutable state, so the UI sees every update the merger
     * makes.
     */
    val earnedBadgesView: State<List<EarnedBadge>> = earnedBadgesState
    val availableBadgesState: MutableState<List<AvailableBadge>> = mutableStateOf(listOf())
    val availableBadgesView: State<List<AvailableBadge>> = availableBadgesState
    private val isLoadingState: MutableState<Boolean> = mutableStateOf(false)
    val isLoadingView: State<Boolean> = isLoadingState

    // Earned Badge Pagination
    val earnedBadgesPaginator =
        PaginatorUsingStartAndLimitWrapper<EarnedBadge>(BadgeListMerger(this, 0)) { start, limit ->
            debug(
                "BadgeViewModel",
                "EarnedBadge Pagination: load (start = $start, limit = $limit)"
            )
            // Only GOLF badges are requested, and the merger built with type 0 appends the
            // returned page to the earned list.
            repository.getEarnedBadges(BadgeCategory.GOLF, start, limit)
        }

    // Available Badge Pagination
    val availableBadgesPaginator =
        PaginatorUsingStartAndLimitWrapper<AvailableBadge>(BadgeListMerger(this, 1)) { start, limit ->
            debug(
                "BadgeViewModel",
                "AvailableBadge Pagination: load (start = $start, limit = $limit)"
            )
            repository.getAvailableBadges(BadgeCategory.GOLF, start, limit)
        }

    init {
        // Kotlin runs initializers in declaration order, so both paginators already exist when
        // this refresh starts.
        refreshBadges()
    }

    fun loadMoreAvailableBadges() {
        viewModelScope.launch {
            availableBadgesPaginator.fetchNextPage()
        }
    }

    fun loadMoreEarnedBadges() {
        viewModelScope.launch {
            earnedBadgesPaginator.fetchNextPage()
        }
    }

    private fun refreshBadges() {
        viewModelScope.launch {
            isLoadingState.value = true

            // Earned Badges
            earnedBadgesState.value = listOf()
            // The list is emptied before the reset so that the first page is appended to an empty
            // list and not after old entries.
            earnedBadgesPaginator.reset()
            earnedBadgesPaginator.fetchNextPage()

            // Available Badges
            availableBadgesState.value = listOf()
            availableBadgesPaginator.reset()
            availableBadgesPaginator.fetchNextPage()

            // The flag clears only once both fetch calls have returned.
            isLoadingState.value = false
        }
    }
}
