/*
 * Draws one summary line of a group: a fixed-width sticky label column on the left and, beside it,
 * a horizontally scrollable TableRow whose cells come from HeaderCellsLambda. Every data argument
 * is forwarded unchanged to HeaderCellsLambda, so this class adds only the layout and the row
 * label. The label text is chosen by summaryRowType and by whether the config reports a large font
 * size.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.util.labelType
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.stickyColumnBackground
import com.garmin.android.apps.ui.patterns.Table
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.textStyleOf

// Summary row of a group: a sticky label column followed by the scrollable summary cells.
internal class SummaryRowLambda(
  private val columnWidthConfig: DrivingTableColumnWidthConfig,
  private val scrollState: ScrollState,
  private val summaryRowType: SummaryRowType,
  private val headerTypes: List<HeaderType>,
  private val summaryValues: SnapshotStateMap<Any,
    Map<HeaderType, Map<SummaryRowType, Double?>>,
  >,
  private val headerData: TableGroupedHeaderData,
  private val cellFormatter: (HeaderType, SummaryRowType, Double?) -> Pair<String?, String?>?,
) : @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // IntrinsicSize.Min makes the outer row as tall as its tallest child. That lets the sticky
    // column's fillMaxHeight stretch its background to the full height of the summary cells rather
    // than just its own label.
    Row(
      modifier = Modifier.height(IntrinsicSize.Min),
      verticalAlignment = Alignment.Top,
      content = {
        Row(
          modifier = Modifier
            .width(columnWidthConfig.stickyColumnWidth)
            .fillMaxHeight()
            .background(Gds.stickyColumnBackground()),
          verticalAlignment = Alignment.CenterVertically,
          content = {
            golfRowLabel(
              stringResource(
                if (columnWidthConfig.largeFontSizeDisplay) {
                  // With large fonts the short label is used, because the sticky column keeps the
                  // same stickyColumnWidth in both cases.
                  summaryRowType.shortLabelRes
                } else {
                  summaryRowType.labelRes
                },
              ),
              columnWidthConfig.stickyColumnWidth,
              textStyle = textStyleOf(labelType(DefaultType.bodyLarge)),
            )
          },
        )
        Table.TableRow(
          0,
          Modifier.wrapContentWidth().horizontalScroll(scrollState),
          HeaderCellsLambda(
            headerTypes,
            columnWidthConfig,
            summaryValues,
            headerData,
            summaryRowType,
            cellFormatter,
          ),
        )
      },
    )
  }
}
