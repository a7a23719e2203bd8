/*
 * Wraps the foundation pager state in a module type and creates it so that it is remembered across
 * recompositions. Other pager code reaches the state through foundationState.
 */
package com.garmin.android.apps.ui.patterns.pager

import androidx.annotation.IntRange
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@OptIn(ExperimentalFoundationApi::class)
@Stable
class PagerState(@JvmField internal val foundationState: androidx.compose.foundation.pager.PagerState) {

    /**
     * Two wrappers are equal when their foundation states are equal, and hashCode uses the same
     * state, so a new wrapper around the same remembered state compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagerState) return false

        return foundationState == other.foundationState
    }

    override fun hashCode(): Int {
        return foundationState.hashCode()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun rememberPagerState(
    @IntRange(from = 0) initialPage: Int = 0x7FFFFFFE,
    pageCount: () -> Int,
): PagerState {
    // initialPage must not be negative, and the pager starts with no page offset.
    val foundationState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = 0f,
        pageCount = pageCount
    )

    return PagerState(foundationState)
}
