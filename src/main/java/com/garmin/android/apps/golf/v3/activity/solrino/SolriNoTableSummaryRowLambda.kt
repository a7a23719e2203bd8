/*
 * Supplies one summary row of a group, such as its average or consistency, as a function object
 * that the lazy list calls with scope, composer and change flags. It takes no index because the
 * item stands alone. Content lays out a fixed label column and a horizontally scrolling row with
 * one cell per shown column.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.ui.patterns.Table

/** One summary row of a group, under its shots while the group is expanded: its label, then a cell per column. */
internal class SolriNoTableSummaryRowLambda(
    private val isCollapse: Boolean,
    private val widthConfig: DrivingTableColumnWidthConfig,
    private val scrollState: ScrollState,
    private val summaryRowType: SummaryRowType,
    private val headersToDisplay: List<HeaderType>,
    private val summaryValues: SnapshotStateMap<Any, Map<HeaderType, Map<SummaryRowType, Double?>>>,
    private val headerData: TableGroupedHeaderData,
    private val headerToDisplayValues: (HeaderType, SummaryRowType, Double) -> Pair<String, String?>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The content runs as a composable lambda on this composer.
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Content() {
        if (!isCollapse) {
            // IntrinsicSize.Min gives the label and the cells one shared height, the smallest that
            // fits the tallest of them.
            Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                // The label sits outside the scrolling part at stickyColumnWidth, so it stays in
                // place while the cells scroll.
                Row(modifier = Modifier.width(widthConfig.stickyColumnWidth)) {
                    // With large fonts the shorter label is used, so it fits the sticky column.
                    GolfRowLabel(
                        text = stringResource(
                            if (widthConfig.largeFontSizeDisplay) summaryRowType.shortLabelRes else summaryRowType.labelRes
                        ),
                        width = widthConfig.stickyColumnWidth
                    )
                }
                // Scrolling this row with scrollState keeps its cells under the matching column
                // titles when the same state drives the header and shot rows.
                Table.TableRow(0, Modifier.wrapContentWidth().horizontalScroll(scrollState)) {
                    // HeaderCellsLambda is built and run at once in this row scope. A missing
                    // summary value stays null; a present one, such as an average of 142.5, goes
                    // through headerToDisplayValues to become its text and optional unit.
                    HeaderCellsLambda(headersToDisplay, widthConfig, summaryValues, headerData, summaryRowType) { header, row, value ->
                        value?.let { headerToDisplayValues(header, row, it) }
                    }(this)
                }
            }
        }
    }
}
