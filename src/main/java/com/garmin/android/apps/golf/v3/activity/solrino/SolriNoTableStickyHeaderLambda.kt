/*
 * Supplies the sticky header item of one table group as a function object that the lazy list calls
 * with scope, index, composer and change flags; invoke runs Content on that composer as a
 * composable lambda. The header draws the group's title block, and a tap on it reports groupIndex
 * through onHeaderClick, so the caller decides which group expands or collapses. While the group
 * is expanded, the header adds the column title row. That row is drawn from the current sortType
 * and sortDirection, and a tap on a column reports its HeaderType through onSortTypeHeaderClick.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Sticky header of one group of the table: the group's title and shot count, whose tap expands or
 * collapses the group (reported by the group's index), then the column titles while it is expanded.
 */
internal class SolriNoTableStickyHeaderLambda(
    private val headerData: TableGroupedHeaderData,
    private val typeData: TypeSpecificData,
    private val isCollapse: Boolean,
    private val onHeaderClick: (Int) -> Unit,
    private val groupIndex: Int,
    private val rows: List<ShotTableRowData>,
    private val selectedShots: Set<Int>,
    private val sortType: HeaderType,
    private val sortDirection: SortDirection,
    private val headersToDisplay: List<HeaderType>,
    private val headersToUnitLabels: Map<HeaderType, Pair<String, String>>,
    private val widthConfig: DrivingTableColumnWidthConfig,
    private val scrollState: ScrollState,
    private val shouldDisplayShotPlaceholderColumnLabel: Boolean,
    private val isTableEditModeEnabled: Boolean,
    private val onSortTypeHeaderClick: (HeaderType) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * The group comes from groupIndex, fixed at construction, not from the index the list passes.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The content runs as a composable lambda on this composer.
        val content: @Composable () -> Unit = { Content() }
        // As in the row content, 0 is passed as the change flags instead of the incoming ones.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Content() {
        Column {
            // Only this title block toggles the group; taps on the column titles below go to the
            // sort callback instead.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Gds.colors.backgrounds.raised)
                    .clickable { onHeaderClick(groupIndex) }
                    .padding(Gds.defaultDimensions.spacing.medium)
            ) {
                Text(text = headerData.title, style = DefaultType.titleSmall.withPrimaryColor())
                // The resource is picked by hand: a shotCount of 1 uses typeData's singular
                // string, while 0, 2 or more use the plural one. The count also fills the format
                // argument, so 2 gives the plural string formatted with 2.
                Text(
                    text = stringResource(
                        if (headerData.shotCount == 1) typeData.shotCountSingularRes else typeData.shotCountPluralRes,
                        headerData.shotCount
                    ),
                    style = DefaultType.labelLarge.withSecondaryColor()
                )
            }
            // A collapsed group shows only its title block, so the sticky header shrinks to that
            // block.
            if (!isCollapse) {
                // rows is copied into a new ArrayList for the header row. When the header data has
                // no checkbox handler, a no-op is passed, so the header checkbox then changes
                // nothing.
                SolriNoHeaderRow(
                    rowDataItem = ArrayList(rows),
                    selectedShots = selectedShots,
                    sortType = sortType,
                    sortDirection = sortDirection,
                    headersToDisplay = headersToDisplay,
                    headersToUnitLabels = headersToUnitLabels,
                    widthConfig = widthConfig,
                    horizontalScrollState = scrollState,
                    shouldDisplayShotPlaceholderColumnLabel = shouldDisplayShotPlaceholderColumnLabel,
                    allSelected = isTableEditModeEnabled,
                    onHeaderClick = onSortTypeHeaderClick,
                    onCheckboxClick = headerData.onCheckboxClick ?: { _, _ -> },
                    typeSpecificData = typeData
                )
            }
        }
    }
}
