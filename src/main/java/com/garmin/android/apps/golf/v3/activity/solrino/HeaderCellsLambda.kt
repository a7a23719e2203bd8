/*
 * Emits one summary cell per entry of headerTypes, in that order, at the width the column config
 * gives that header or else its default width. Shot and icon columns get blank cells, text columns
 * get a fixed no-value string, and numeric columns read the group's summary value and pass it
 * through cellFormatter. Because summaryValues is a snapshot map, reading it here lets Compose
 * recompose the cells when the group's entry changes.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData

// Summary cells of one group, one per header column.
internal class HeaderCellsLambda(
  private val headerTypes: List<HeaderType>,
  private val columnWidthConfig: DrivingTableColumnWidthConfig,
  private val summaryValues: SnapshotStateMap<Any,
    Map<HeaderType, Map<SummaryRowType, Double?>>,
  >,
  private val headerData: TableGroupedHeaderData,
  private val summaryRowType: SummaryRowType,
  private val cellFormatter: (HeaderType, SummaryRowType, Double?) -> Pair<String?, String?>?,
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(scope: RowScope) {
    for (headerType in headerTypes) {
      val columnWidth = columnWidthConfig.headerWidthMap[headerType] ?:
        columnWidthConfig.defaultHeaderWidth
      when (headerType) {
        HeaderType.SHOT -> GolfRowLabel("", columnWidth)
        HeaderType.VIDEO, HeaderType.RATING -> GolfRowIcon(null, null, columnWidth, null)
        HeaderType.DISTANCE_TARGET -> {
          // The value is looked up by group key, then header type, then summary row type. A
          // missing level at any step gives null, which is still passed to the formatter.
          val cellData = cellFormatter(
            headerType,
            summaryRowType,
            summaryValues[headerData.key]?.get(headerType)?.get(summaryRowType),
          )
          // A null pair or a null element becomes an empty string. The pair's first element is the
          // label text and its second is the label's third argument.
          GolfRowLabel(cellData?.first ?: "", columnWidth, cellData?.second ?: "")
        }
        HeaderType.CLUB, HeaderType.NICKNAME, HeaderType.BRAND_MODEL, HeaderType.NOTE ->
          GolfRowLabel(stringResource(R.string.no_value), columnWidth)
        else -> {
          // Columns without a summary get no cell
          if (headerType.key == null) continue
          val cellData = cellFormatter(
            headerType,
            summaryRowType,
            summaryValues[headerData.key]?.get(headerType)?.get(summaryRowType),
          )
          GolfRowLabel(cellData?.first ?: "", columnWidth, cellData?.second ?: "")
        }
      }
    }
  }
}
