package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garmin.android.apps.golf.v3.activity.IndexedItemKeyProvider
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData

/**
 * Builds the table. Each group, in sorted order, gets a sticky header, its rows, one summary row
 * per SummaryRowType, and then a fixed trailing item.
 */
class SolriNoTableContentLambda(
    val groupedData: List<Pair<TableGroupedHeaderData, List<*>>>,
    val sortOrder: Map<*, *>,
    val expandedFlags: List<Boolean>,
    val typeData: TypeSpecificData,
    val onHeaderClick: (TableType) -> Unit,
    val expandedKeys: Set<Any>,
    val headerType: HeaderType,
    val sortDirection: SortDirection,
    val columns: List<*>,
    val columnWidths: Map<*, *>,
    val columnWidthConfig: DrivingTableColumnWidthConfig,
    val scrollState: ScrollState,
    val isActive: Boolean,
    val isEnabled: Boolean,
    val onSelect: (Boolean) -> Unit,
    val rowData: List<*>,
    val onCellChange: (TableType, HeaderType) -> Unit,
    val cellContent: Function3<*, *, *, *>,
    val summaryContent: Function3<*, *, *, *>,
    val summaryState: SnapshotStateMap<*, *>,
    val summaryCell: Function3<*, *, *, *>
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyListScope) {
        val lazyListScope = p1
        // The sorted result is a new list, so groupedData keeps its order. groupIndex below is the
        // sorted position, so expandedFlags must be ordered to match the sort.
        val sortedGroups = groupedData.sortedWith(SolriNoTableSortComparator(sortOrder))
        sortedGroups.forEachIndexed { groupIndex, groupData ->
            val (tableGroupedHeaderData, rows) = groupData
            // A group with no matching flag counts as collapsed. For example, with two flags the
            // third group gets false.
            val isExpanded = expandedFlags.getOrElse(groupIndex) { false }
            val isCollapse = !isExpanded
            // Header keys come from the group data. LazyList keys must be unique, so two groups
            // sharing a key would make it throw.
            lazyListScope.stickyHeader(
                key = tableGroupedHeaderData.key,
                `contentType` = null as Function1<Any, Any?>?,
                content = composableLambdaInstance(
                    612566592, true,
                    SolriNoTableStickyHeaderLambda(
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
                    )
                ) as @Composable LazyItemScope.() -> Unit
            )
            // Rows are emitted even when the group is collapsed. isCollapse is passed to each
            // row's content instead of dropping the items.
            lazyListScope.items(
                count = rows.size,
                key = SolriNoTableRowKeySelector(
                    keySelector = IndexedItemKeyProvider(9),
                    rows = rows
                ),
                contentType = SolriNoTableRowContentType(rows),
                itemContent = composableLambdaInstance(
                    2039820996, true,
                    SolriNoTableRowContent(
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
                    )
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            // Summary rows follow the declaration order of SummaryRowType, with one item per entry
            // for every group.
            SummaryRowType.entries.forEach { summaryRowType ->
                lazyListScope.item(
                    content = composableLambdaInstance(
                        502440865, true,
                        SolriNoTableSummaryRowLambda(
                            isCollapse,
                            columnWidthConfig,
                            scrollState,
                            summaryRowType,
                            columns,
                            summaryState,
                            tableGroupedHeaderData,
                            summaryCell
                        )
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
            // This item is appended after every group, including the last one.
            lazyListScope.item(content = ComposableSingletons.SolriNoTableKt.tableLambda1)
        }
    }
}
