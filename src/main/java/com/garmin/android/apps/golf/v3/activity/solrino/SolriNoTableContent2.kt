/*
 * Builds the content of a shot table's lazy list as a function object that runs against a
 * LazyListScope. It first picks the active sort column and direction from the table type. It then
 * adds one sticky header built from the rows, pinned and collapsed keys, column widths and the
 * shared expanded, scroll and selected state, followed by one item per row. The header and every
 * row item receive the same state objects, so changes to expandedState, scrollState or
 * selectedState reach both.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData

import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData

/**
 * Holds everything the sticky header and the row items need. All values are fixed private
 * properties, so showing different table data takes a new instance.
 */
class SolriNoTableContent2(
    private val tableType: TableType,
    private val headerType: HeaderType,
    private val sortDirection: SortDirection,
    private val secondHeaderType: HeaderType?,
    private val secondSortDirection: SortDirection,
    private val rows: ArrayList<ShotTableRowData>,
    private val pinnedKeys: Set<Int>,
    private val collapsedKeys: Set<Int>,
    private val sortedItems: List<HeaderType>,
    private val columnWidths: Map<HeaderType, Pair<String, String>>,
    private val expandedState: MutableState<DrivingTableColumnWidthConfig>,
    private val scrollState: ScrollState,
    private val showHeaders: Boolean,
    private val headerContent: (TableType, HeaderType) -> Unit,
    private val footerItems: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    private val dataRows: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    private val typeData: TypeSpecificData,
    private val selectedState: MutableState<Boolean>,
    private val cells: List<SolriNoClubData>,
    private val rowContent: (Boolean, ShotTableRowData) -> Unit,
    private val itemContent: (String, String, Short) -> Unit,
    private val footerContent: (String, String, Int) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Must be called from a lazy list's content block, because it adds items to the given scope.
     * Each call emits exactly one header plus rows.size items.
     */
    override fun invoke(scope: LazyListScope) {
        val currentHeaderType: HeaderType
        val currentSortDirection: SortDirection
        // The when is exhaustive over TableType, so both values are always assigned. CLUB uses
        // the first header and sort pair, TARGET_DISTANCE the second, and a new TableType value forces a
        // branch here.
        when (tableType) {
            TableType.CLUB -> {
                currentHeaderType = headerType
                currentSortDirection = sortDirection
            }
            TableType.TARGET_DISTANCE -> {
                // No target-distance sort column given means no sort.
                currentHeaderType = secondHeaderType ?: HeaderType.NONE
                currentSortDirection = secondSortDirection
            }
        }

        // The header gets the sort pair chosen above rather than the raw constructor pair, and its
        // content is called directly with the sticky item's index.
        scope.stickyHeader { stickyIndex ->
            StickyHeaderContent(
                rows,
                pinnedKeys,
                collapsedKeys,
                currentHeaderType,
                currentSortDirection,
                sortedItems,
                columnWidths,
                expandedState,
                scrollState,
                showHeaders,
                headerContent,
                tableType,
                footerItems,
                dataRows,
                typeData,
                selectedState,
            )(this, stickyIndex, currentComposer, 0)
        }

        // With a null key, items are identified by position, so state kept inside an item follows
        // its index rather than its row when rows reorder. An empty rows list adds no items but
        // still leaves the header.
        scope.items(
            count = rows.size,
            key = null,
            // Every row is the same kind of item, so no content type is given.
            contentType = { null },
            itemContent = { index ->
                SolriNoItemContent(
                    rows,
                    cells,
                    expandedState,
                    pinnedKeys,
                    collapsedKeys,
                    rowContent,
                    itemContent,
                    footerContent,
                    scrollState,
                    sortedItems,
                    showHeaders,
                    selectedState,
                )(this, index, currentComposer, 0)
            },
        )
    }
}
