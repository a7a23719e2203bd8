package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode

/**
 * stickyHeader needs the ExperimentalFoundationApi opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
class GoToHoleSheetContent(
    val viewMode: HoleViewMode,
    val holes: List<HoleSummary>,
    val onHeaderClick: () -> Unit,
    val onHoleSelected: () -> Unit,
    val onDismiss: () -> Unit,
    val itemContent: (HoleSummary, HoleSummary?, Int?) -> Unit,
    val isCurrentHoleSelected: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header is added before the rows and stays pinned while they scroll.
        scope.stickyHeader {
            GoToHoleHeader(
                isCurrentHoleSelected = isCurrentHoleSelected,
                onHeaderClick = onHeaderClick
            )
        }
        // The rows have no keys, so they are tracked by position. Reordering holes moves row state
        // with the index, not with the hole.
        scope.items(holes.size) { index ->
            GoToHoleRow(
                hole = holes[index],
                itemContent = itemContent,
                viewMode = viewMode,
                onHoleSelected = onHoleSelected,
                onHeaderClick = onHeaderClick,
                onDismiss = onDismiss
            )
        }
    }
}
