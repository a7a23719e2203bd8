/*
 * Fills a LazyListScope with a grouped shot table. Groups are sorted by club, and each group emits
 * a sticky header, its rows, one summary item per SummaryRowType and a closing item. The captured
 * values are passed on to the per-item content builders, together with a collapse flag derived for
 * each group. That flag is looked up in expandedFlags by position after sorting, so expandedFlags
 * must follow the sorted group order, not the order of groupedData.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.v3.activity.ActivityListActionDispatcher
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData

/**
 * Captures everything the table items need and does no work until invoke is called with a list
 * scope.
 */
class SolriNoTableContentLambda(
    val groupedData: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    val sortOrder: Map<Long?, GolfClubType?>,
    val expandedFlags: List<Boolean>,
    val typeData: TypeSpecificData,
    val onHeaderClick: (Int) -> Unit,
    val expandedKeys: Set<Int>,
    val headerType: HeaderType,
    val sortDirection: SortDirection,
    val columns: List<HeaderType>,
    val columnWidths: Map<HeaderType, Pair<String, String>>,
    val columnWidthConfig: DrivingTableColumnWidthConfig,
    val scrollState: ScrollState,
    val isActive: Boolean,
    val isEnabled: Boolean,
    val onSelect: (HeaderType) -> Unit,
    val rowData: List<SolriNoClubData>,
    val onCellChange: (Boolean, ShotTableRowData) -> Unit,
    val cellContent: (String, String, Short) -> Unit,
    val summaryContent: (String, String, Int) -> Unit,
    val summaryState: SnapshotStateMap<Any, Map<HeaderType, Map<SummaryRowType, Double?>>>,
    val summaryCell: (HeaderType, SummaryRowType, Double) -> Pair<String, String?>
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyListScope) {
        val lazyListScope = p1
        // sortedWith returns a new list, so groupedData keeps its own order; the comparator is
        // built from sortOrder, which maps ids to club types.
        val sortedGroups = groupedData.sortedWith(SortedByClubComparator<Any?>(sortOrder))
        sortedGroups.forEachIndexed { groupIndex, groupData ->
            val (tableGroupedHeaderData, rows) = groupData
            // Groups beyond the end of expandedFlags count as not expanded; for example, with 3
            // groups and flags [true], groups 1 and 2 are collapsed.
            val isExpanded = expandedFlags.getOrElse(groupIndex) { false }
            val isCollapse = !isExpanded
            // Each header is keyed by its group's key, so those keys must differ across groups,
            // because a lazy list rejects duplicate keys.
            lazyListScope.stickyHeader(
                key = tableGroupedHeaderData.key,
                `contentType` = null as Function1<Any, Any?>?,
                content = SolriNoTableStickyHeaderLambda(
                        tableGroupedHeaderData,
                        typeData,
                        isCollapse,
                        onHeaderClick,
                        groupIndex,
                        rows,
                        expandedKeys,
                        headerType,
                        sortDirection,
                        columns,
                        columnWidths,
                        columnWidthConfig,
                        scrollState,
                        isActive,
                        isEnabled,
                        onSelect
                    ) as @Composable LazyItemScope.(Int) -> Unit
            )
            // All rows are emitted even when the group is collapsed, since count is always
            // rows.size; isCollapse is passed to the row content instead, and row keys come from
            // IndexedItemFunction over rows.
            lazyListScope.items(
                count = rows.size,
                key = IndexedItemFunction(
                    itemKey = ActivityListActionDispatcher(9) as (Int, ShotTableRowData) -> Any,
                    items = rows
                ) as (Int) -> Any,
                contentType = IndexedItemKeyFunction(rows),
                itemContent = SolriNoTableRowContent(
                        rows,
                        isCollapse,
                        tableGroupedHeaderData,
                        rowData,
                        columnWidthConfig,
                        expandedKeys,
                        onCellChange,
                        cellContent,
                        summaryContent,
                        scrollState,
                        columns,
                        isActive,
                        isEnabled
                    ) as @Composable LazyItemScope.(Int) -> Unit
            )
            // Every group, collapsed ones included, gets one summary item per SummaryRowType entry
            // in declaration order; each item receives summaryState, the group's header data and
            // its row type.
            SummaryRowType.entries.forEach { summaryRowType ->
                lazyListScope.item(
                    content = SolriNoTableSummaryRowLambda(
                            isCollapse,
                            columnWidthConfig,
                            scrollState,
                            summaryRowType,
                            columns,
                            summaryState,
                            tableGroupedHeaderData,
                            summaryCell
                        ) as @Composable LazyItemScope.() -> Unit
                )
            }
            // A fixed item closes each group, after its summary rows.
            lazyListScope.item(content = SolriNoTableLambda1)
        }
    }
}
