package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData

/**
 * Builds the table's lazy list: one sticky header, then one item per entry in rows.
 */
class SolriNoTableContent2(
    private val tableType: TableType,
    private val headerType: HeaderType,
    private val sortDirection: SortDirection,
    private val secondHeaderType: HeaderType,
    private val secondSortDirection: SortDirection,
    private val rows: ArrayList<Any>,
    private val pinnedKeys: Set<Any>,
    private val collapsedKeys: Set<Any>,
    private val sortedItems: List<Any>,
    private val columnWidths: Map<Any, Any>,
    private val expandedState: MutableState<Any?>,
    private val scrollState: ScrollState,
    private val showHeaders: Boolean,
    private val headerContent: Function2<*, *, *>,
    private val footerItems: List<Any>,
    private val dataRows: List<Any>,
    private val typeData: TypeSpecificData,
    private val selectedState: MutableState<Any?>,
    private val cells: List<Any>,
    private val rowContent: Function2<*, *, *>,
    private val itemContent: Function3<*, *, *, *>,
    private val footerContent: Function3<*, *, *, *>,
) : (LazyListScope) -> Unit {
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
                currentHeaderType = secondHeaderType
                currentSortDirection = secondSortDirection
            }
        }

        // Added before the items, so the header stays pinned above the rows while they scroll.
        scope.stickyHeader {
            SolriNoTableStickyHeader(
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
            )
        }

        // With key = null, items are keyed by position, so item state follows the index rather
        // than the row when rows are reordered. An empty rows list leaves only the header.
        scope.items(
            count = rows.size,
            key = null,
            contentType = SolriNoTableItemContentType(rows),
            itemContent = { index ->
                SolriNoTableItemContent(
                    index,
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
                )
            },
        )
    }
}
