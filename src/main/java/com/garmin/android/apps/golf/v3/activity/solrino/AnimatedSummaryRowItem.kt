/*
 * Wraps one summary row in a vertical expand and shrink animation so it can serve as a lazy list
 * item. The composable invoke opens AnimatedVisibility on the stored visible flag. Inside it,
 * invoke builds a SummaryRowLambda from the stored inputs and calls it with the animation's scope.
 * All inputs are fixed at construction, so a changed flag or config takes a new instance.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import kotlin.Pair

/**
 * Reads of summaryValues, a snapshot state map, are tracked by Compose, so changing its entries
 * can recompose the row without a new instance; labelProvider is handed on as the cell formatter.
 */
private class AnimatedSummaryRowItem(
    private val visible: Boolean,
    private val columnWidthConfig: DrivingTableColumnWidthConfig,
    private val scrollState: ScrollState,
    private val summaryRowType: SummaryRowType,
    private val headerTypes: List<HeaderType>,
    private val summaryValues: SnapshotStateMap<Any, Map<HeaderType, Map<SummaryRowType, Double?>>>,
    private val groupedHeaderData: TableGroupedHeaderData,
    private val labelProvider: (HeaderType, SummaryRowType, Double?) -> Pair<String?, String?>?,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            SummaryRowLambda(
                columnWidthConfig = columnWidthConfig,
                scrollState = scrollState,
                summaryRowType = summaryRowType,
                headerTypes = headerTypes,
                summaryValues = summaryValues,
                headerData = groupedHeaderData,
                cellFormatter = labelProvider
            )(this)
        }
    }
}
