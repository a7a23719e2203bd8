/*
 * Helpers for a collapsing top bar: one derives a collapsed flag from the list's scroll position,
 * the other pins the bar's collapse limit to the title height.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TopAppBarScrollBehavior

fun deriveTopBarCollapsedState(lazyListState: LazyListState, thresholdPx: Float): Boolean {
    // Example: index 0 with offset 12 against a threshold of 10 gives true.
    return lazyListState.firstVisibleItemIndex != 0 || lazyListState.firstVisibleItemScrollOffset > thresholdPx
}

fun collapseTopBar(topBarScrollBehavior: TopAppBarScrollBehavior?, titleBarHeightPx: Float) {
    // The limit is written only when it differs; a null behavior or state passes this check, but
    // the safe call then does nothing.
    if (topBarScrollBehavior?.state?.heightOffsetLimit != -titleBarHeightPx) {
        topBarScrollBehavior?.state?.heightOffsetLimit = -titleBarHeightPx
    }
}
