/*
 * Scrolls the list to the top with animation and, once the scroll finishes, copies the screen's
 * current filter into the filter state.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType

suspend fun scrollToTopOnFilterChange(
    listState: LazyListState,
    filterState: MutableState<ActivityFilterType>,
    screenData: ActivityScreenData
) {
    listState.animateScrollToItem(0)
    filterState.value = screenData.currentFilter
}
