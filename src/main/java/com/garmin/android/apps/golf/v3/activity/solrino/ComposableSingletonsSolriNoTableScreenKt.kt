/*
 * Holds composable lambdas that are created once, when the object is first accessed, and that
 * render SolriNoTableScreen as a club table with DRIVING_RANGE type data and every callback doing
 * nothing. `lambda-2` passes sample rows, calling sampleManualEntryRows once for the interactions
 * and once more for the row data, and the default header unit labels. `lambda-3` passes empty row
 * lists and an empty unit map, so it shows the screen with no rows and no unit labels. Both
 * lambdas keep no state of their own and build all their arguments again on each composition. In
 * both, the text callback returns an empty string paired with null, and both sets passed are
 * empty.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData

/**
 * Composable singletons
 */
internal object ComposableSingletonsSolriNoTableScreenKt {
  /**
   * Ignores its TypeSpecificData argument and emits no UI, so it can fill a slot that takes
   * type-specific content when nothing should appear.
   */
  val `lambda-1`: @Composable (TypeSpecificData) -> Unit = { _ -> }

  // Club table filled with sample rows, sorted by shot
  val `lambda-2`: @Composable () -> Unit = {
    val allHeaders: List<HeaderType> = TableType.headers
    val levelUnits = defaultHeaderUnitLabels()
    val typeSpecificData: TypeSpecificData = TypeSpecificData("DRIVING_RANGE")
    val interactions: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>> = sampleManualEntryRows()
    val headerType: HeaderType = HeaderType.SHOT
    val sortDirection: SortDirection = SortDirection.ASCENDING
    val rowDatas: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>> = sampleManualEntryRows()
    val clubTypeLabel: HeaderType = HeaderType.NONE
    val sortHeader: SortDirection = SortDirection.NONE
    SolriNoTableScreen(
      false,
      TableType.CLUB,
      allHeaders,
      levelUnits,
      typeSpecificData,
      interactions,
      headerType,
      sortDirection,
      rowDatas,
      clubTypeLabel,
      sortHeader,
      emptyList(),
      { _, _, _ -> "" to null },
      emptySet(),
      emptySet(),
      { _, _ -> },
      {},
      {},
      {},
      {},
      { _, _, _ -> },
      { _, _, _ -> },
      { _, _, _ -> },
      {},
      {}
    )
  }

  // Club table without any rows or header labels
  val `lambda-3`: @Composable () -> Unit = {
    val allHeaders: List<HeaderType> = TableType.headers
    val levelUnits = emptyMap<HeaderType, Pair<String, String>>()
    val typeSpecificData: TypeSpecificData = TypeSpecificData("DRIVING_RANGE")
    val headerType: HeaderType = HeaderType.SHOT
    val sortDirection: SortDirection = SortDirection.ASCENDING
    val clubTypeLabel: HeaderType = HeaderType.NONE
    val sortHeader: SortDirection = SortDirection.NONE
    SolriNoTableScreen(
      false,
      TableType.CLUB,
      allHeaders,
      levelUnits,
      typeSpecificData,
      emptyList(),
      headerType,
      sortDirection,
      emptyList(),
      clubTypeLabel,
      sortHeader,
      emptyList(),
      { _, _, _ -> "" to null },
      emptySet(),
      emptySet(),
      { _, _ -> },
      {},
      {},
      {},
      {},
      { _, _, _ -> },
      { _, _, _ -> },
      { _, _, _ -> },
      {},
      {}
    )
  }
}
