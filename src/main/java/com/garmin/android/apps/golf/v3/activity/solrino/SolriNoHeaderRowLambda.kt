/*
 * Draws a shot table's header row as two side-by-side rows inside the caller's RowScope. The left
 * row has a fixed width and holds a tri-state select-all checkbox and, unless large-font display
 * is set, a Shot or Putt header. The right row scrolls horizontally with the shared scrollState
 * and has one cell per entry in headerTypes. The class only reads its constructor inputs and
 * reports taps through onHeaderClick and onSelectionChange. A header shows sortDirection only when
 * it is the sortColumn; every other header shows NONE.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData
import com.garmin.android.apps.ui.theme.Gds

import kotlin.Pair

internal class SolriNoHeaderRowLambda(
    private val widthConfig: DrivingTableColumnWidthConfig,
    private val scrollState: ScrollState,
    private val typeData: TypeSpecificData,
    private val sortColumn: HeaderType?,
    private val sortDirection: SortDirection,
    private val onHeaderClick: (HeaderType) -> Unit,
    private val selectionState: ToggleableState,
    private val onSelectionChange: (Boolean, ToggleableState) -> Unit,
    private val allSelected: Boolean,
    private val checkboxColors: CheckboxColors,
    private val headerTypes: List<HeaderType>,
    private val headerLabels: Map<HeaderType, Pair<String?, String?>>,
    private val showRatings: Boolean,
) {
    @Composable
    fun RowScope.Content() {
        // LEFT SIDE: Sticky column
        Row(
            modifier = Modifier.width(widthConfig.stickyColumnWidth),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Checkbox cell
            Box(
                modifier = Modifier
                    .padding(start = Gds.defaultDimensions.spacing.medium)
                    .width(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // Both strings are keys of the remember below, so the semantics lambda is rebuilt
                // when the locale text or selectionState changes.
                val deselectAll = stringResource(R.string.lbl_deselect_all)
                val selectAll = stringResource(R.string.lbl_select_all)
                val checkboxSemantics: SemanticsPropertyReceiver.() -> Unit =
                    remember(
                        selectionState,
                        deselectAll,
                        selectAll
                    ) {
                        {
                            // The description names the action a tap would take: On offers
                            // deselect all, while Indeterminate and Off both offer select all.
                            contentDescription = when (selectionState) {
                                ToggleableState.On -> deselectAll
                                ToggleableState.Indeterminate, ToggleableState.Off -> selectAll
                            }
                        }
                    }

                // This lambda is recreated only when the callback or one of the two values it
                // captures changes, so a click always reports the current allSelected and
                // tri-state.
                val checkboxClick =
                    remember(onSelectionChange, allSelected, selectionState) {
                        { onSelectionChange(allSelected, selectionState) }
                    }
                TriStateCheckbox(
                    state = selectionState,
                    onClick = checkboxClick,
                    modifier = Modifier.semantics(properties = checkboxSemantics),
                    colors = checkboxColors
                )
            }

            // Shot column header, unless the width config hides it
            if (!widthConfig.largeFontSizeDisplay) {
                // Only the exact type string PUTTING selects the putt title; any other value gets
                // the generic shot header.
                val isPutting = typeData.type == "PUTTING"
                val shotTitle =
                    if (isPutting) stringResource(R.string.golf_putt)
                    else stringResource(R.string.golf_lbl_shot_column_header)
                val shotSort =
                    if (sortColumn == HeaderType.SHOT) sortDirection else SortDirection.NONE
                GolfHeaderLabel(
                    title = shotTitle,
                    width = widthConfig.stickyColumnWidth,
                    height = widthConfig.sortIconSize,
                    sortDirection = shotSort,
                    onClick = { onHeaderClick(HeaderType.SHOT) }
                )
            }
        }

        // RIGHT SIDE: Scrollable headers
        Row(
            modifier = Modifier.horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The order of headerTypes sets the column order from left to right. Each width comes
            // from headerWidthMap, or from defaultHeaderWidth when the map has no entry.
            headerTypes.forEach { headerType ->
                val (title1, title2) = headerLabels[headerType] ?: Pair(null, null)
                val metricWidth =
                    widthConfig.headerWidthMap[headerType] ?: widthConfig.defaultHeaderWidth
                // For non-putting data, the backstroke and forward-stroke columns are relabelled
                // as backswing and downswing time. For putting data, swing tempo gets a fixed
                // label. In every other case typeData supplies a resource id, and an empty title
                // is shown when it returns null.
                val title2Resolved =
                    if (headerType == HeaderType.BACKSTROKE_TIME && typeData.type != "PUTTING")
                        stringResource(R.string.golf_lbl_backswing_time)
                    else if (headerType == HeaderType.FORWARD_STROKE_TIME && typeData.type != "PUTTING")
                        stringResource(R.string.golf_lbl_downswing_time)
                    else if (headerType == HeaderType.SWING_TEMPO && typeData.type == "PUTTING")
                        stringResource(R.string.golf_lbl_swing_tempo)
                    else typeData.resolveHeaderTitle(headerType)?.let { stringResource(it) } ?: ""

                when (headerType) {
                    // A ratio icon column draws a blank cell of its width only when showRatings is
                    // set and not every row is selected; otherwise nothing is drawn for it.
                    HeaderType.BACKSTROKE_RATIO_ICON, HeaderType.FORWARD_RATIO_ICON -> {
                        // Empty cell that keeps the header row aligned.
                        if ((!allSelected && showRatings) || headerType == HeaderType.RATING) {
                            GolfRowIcon(
                                imageVector = null,
                                contentDescription = null,
                                width = metricWidth,
                                onClick = null
                            )
                        }
                    }

                    else -> {
                        val headerSort =
                            if (sortColumn == headerType) sortDirection else SortDirection.NONE
                        // title1 is the visible subtitle, and title2 serves only as that
                        // subtitle's accessibility description.
                        GolfHeaderLabel(
                            title = title2Resolved,
                            subtitle = title1,
                            subtitleContentDescription = title2,
                            width = metricWidth,
                            height = widthConfig.sortIconSize,
                            sortDirection = headerSort,
                            onClick = { onHeaderClick(headerType) }
                        )
                    }
                }
            }
        }
    }
}
