/*
 * Implements the lazy-list item-content lambda shape to draw the shot table's sticky header.
 * invoke runs the private Header composable on the given composer. Header passes the rows, sort
 * column and direction, visible header types, their unit labels, the column width config and the
 * horizontal scroll state to SolriNoHeaderRow. showAllShots decides two things: which id set
 * counts as selected, and the allSelected flag. Both click callbacks are remembered: header clicks
 * are bound to tableType, and checkbox clicks come from checkboxClickHandler over the collapsed
 * and expanded group lists.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData
import kotlin.Pair

class StickyHeaderContent(
    private var combinedRows: ArrayList<ShotTableRowData>,
    private var checkedRowIds: Set<Int>,
    private var uncheckedRowIds: Set<Int>,
    private var sortColumn: HeaderType,
    private var sortDirection: SortDirection,
    private var headerConfigs: List<HeaderType>,
    private var headerLabelMap: Map<HeaderType, Pair<String, String>>,
    private var columnWidthConfig: MutableState<DrivingTableColumnWidthConfig>,
    private var sharedHorizontalScrollState: ScrollState,
    private var gridMode: Boolean,
    private var onHeaderClick: (tableType: TableType, headerType: HeaderType) -> Unit,
    private var tableType: TableType,
    private var collapsedHeaderMetricRows: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    private var expandedHeaderMetricRows: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    private var typeSpecificData: TypeSpecificData,
    private var showAllShots: MutableState<Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit
{
    // The lazy-list index and the changed flags are ignored, because the header draws the same
    // content wherever it appears.
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int)
    {
        // The header runs as the composable lambda it was split from, on this composer.
        val header: @Composable () -> Unit = { Header() }
        @Suppress("UNCHECKED_CAST")
        (header as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Header()
    {
        // This uses the same showAllShots choice as the table rows, so the header and the rows
        // agree on which ids are selected.
        val checkedIds = if (showAllShots.value) checkedRowIds else uncheckedRowIds
        val currentWidthConfig = columnWidthConfig.value
        // The header-click lambda is rebuilt only when onHeaderClick or tableType changes. The
        // checkbox handler is rebuilt only when either group list changes by equality, which keeps
        // stable callback instances across recompositions.
        SolriNoHeaderRow(
            rowDataItem = combinedRows,
            selectedShots = checkedIds,
            sortType = sortColumn,
            sortDirection = sortDirection,
            headersToDisplay = headerConfigs,
            headersToUnitLabels = headerLabelMap,
            widthConfig = currentWidthConfig,
            horizontalScrollState = sharedHorizontalScrollState,
            shouldDisplayShotPlaceholderColumnLabel = gridMode,
            allSelected = showAllShots.value,
            onHeaderClick = remember(onHeaderClick, tableType) { { headerType: HeaderType -> onHeaderClick(tableType, headerType) } },
            onCheckboxClick = remember(collapsedHeaderMetricRows, expandedHeaderMetricRows) { checkboxClickHandler(collapsedHeaderMetricRows, expandedHeaderMetricRows) },
            typeSpecificData = typeSpecificData
        )
    }
}
