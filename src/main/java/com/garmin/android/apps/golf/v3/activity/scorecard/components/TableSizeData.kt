package com.garmin.android.apps.golf.v3.activity.scorecard.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Default cell sizes of the scorecard table; placeholders, not taken from any design file. */
private val DefaultHeaderCellWidth = 144.dp
private val DefaultTableCellWidth = 40.dp
private val DefaultSecondaryCellHeight = 24.dp
private val DefaultStrokeCellHeight = 40.dp
private val DefaultPrimaryCellHeight = 48.dp

/** Start inset of a header cell's text, before its header cell width; a placeholder like the sizes above. */
val cellPadding: Dp = 16.dp

/** The player header's start inset, the same as the other header cells' [cellPadding]. */
val cellStartPadding: Dp = cellPadding

/**
 * Sizes of the scorecard table cells
 *
 * @property headerCellWidth The width of table header row cells
 * @property tableCellWidth The width of table cells not found in header
 * @property secondaryCellHeight The height of secondary cells
 * @property strokeCellHeight The height of stroke based cells
 * @property primaryCellHeight The height of primary table cells
 */
data class TableSizeData(
    val headerCellWidth: Dp,
    val tableCellWidth: Dp,
    val secondaryCellHeight: Dp,
    val strokeCellHeight: Dp,
    val primaryCellHeight: Dp
) {
    companion object {
        /**
         * A new instance is built from the Default* values on every call. Equality still holds
         * across calls because this is a data class.
         */
        fun getDefault(): TableSizeData =
            TableSizeData(DefaultHeaderCellWidth, DefaultTableCellWidth, DefaultSecondaryCellHeight, DefaultStrokeCellHeight, DefaultPrimaryCellHeight)
    }
}
