/*
 * Renders one lazy list item by index: it looks up the row at that index and shows it as an
 * IndexedItemRow inside an AnimatedVisibility that expands or shrinks vertically as visible
 * changes. The class has the item-content lambda shape of a lazy list, taking the item scope as
 * receiver plus the index. Constructor values are captured once and forwarded unchanged, so every
 * index shares the same visible flag, expanded groups, callbacks and sorted rows.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData

/**
 * items may hold any ShotTableRowData, while sortedRows and the onClick, rowLabel and rowValue
 * callbacks only handle the club-training subtype.
 */
internal class IndexedItemContent(
    private val items: List<ShotTableRowData>,
    private val visible: Boolean,
    private val groupedHeaderData: TableGroupedHeaderData,
    private val headerTypes: List<HeaderType>,
    private val columnWidthConfig: DrivingTableColumnWidthConfig,
    private val expandedGroups: Set<*>,
    private val onClick: (ShotTableRowData.ClubTrainingShotTableRowData, Boolean) -> Unit,
    private val rowLabel: (ShotTableRowData.ClubTrainingShotTableRowData, HeaderType, Int) -> String,
    private val rowValue: (ShotTableRowData.ClubTrainingShotTableRowData, HeaderType, Int) -> Pair<String, ValueState>,
    private val scrollState: ScrollState,
    private val sortedRows: List<ShotTableRowData.ClubTrainingShotTableRowData>,
    private val showSummary: Boolean,
    private val showDivider: Boolean,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be below items.size or this lookup throws; it runs before
        // AnimatedVisibility, so the lookup happens even while the row is hidden.
        val item = items[index]
        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            IndexedItemRow(
                groupedHeaderData = groupedHeaderData,
                headerTypes = headerTypes,
                columnWidthConfig = columnWidthConfig,
                item = item,
                index = index,
                expandedGroups = expandedGroups,
                onClick = onClick,
                rowLabel = rowLabel,
                rowValue = rowValue,
                scrollState = scrollState,
                sortedRows = sortedRows,
                showSummary = showSummary,
                showDivider = showDivider,
            )
        }
    }
}
