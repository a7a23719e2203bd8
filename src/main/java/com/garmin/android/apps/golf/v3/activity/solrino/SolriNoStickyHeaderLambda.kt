/*
 * Builds the sticky header for one group of shots in a lazy table: a group summary header and,
 * below it, a column header row that animates in and out with the expanded flag. The outer class
 * turns the group data into a title, subtitles, optional per-club sub-groupings and a border
 * color. It then builds the inner row class from the table-wide sorting, selection, column width
 * and scroll values and invokes it inside AnimatedVisibility. The row class derives a three-state
 * checkbox from which of the group's rows are in the selected id set, and picks checkbox colors by
 * group kind. Both classes take all their inputs through the constructor and only render when
 * invoked from a composable context.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState

import com.garmin.android.apps.golf.v3.activity.data.ClubGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.data.TargetDistanceGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.solrino.shotlist.ShotGroupedHeader
import com.garmin.android.apps.golf.v3.activity.solrino.shotlist.SubGroupingDisplayInfo
import com.garmin.android.apps.golf.v3.activity.solrino.shotlist.SubTitleText
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData
import com.garmin.android.apps.ui.theme.Gds

/**
 * Sticky header of one shot group in the driving range table: the group summary
 * followed by the column header row, which is only shown while the group is expanded.
 */
internal class SolriNoStickyHeaderLambda(
    val item: TableGroupedHeaderData,
    val typeData: TypeSpecificData,
    val isExpanded: Boolean,
    val onHeaderCollapsed: (Int) -> Unit,
    val listIndex: Int,
    val rows: List<ShotTableRowData>,
    val selectedIds: Set<Int>,
    val sortType: HeaderType,
    val sortDirection: SortDirection,
    val headerTypes: List<HeaderType>,
    val headerTitles: Map<HeaderType, Pair<String, String>>,
    val columnWidthConfig: DrivingTableColumnWidthConfig,
    val scrollState: ScrollState,
    val isAnySortingEnabled: Boolean,
    val isAnySelectionEnabled: Boolean,
    val onHeaderSort: (HeaderType) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        Column {
            val data = item
            val shotCount = data.shotCount
            // The singular resource is used only for exactly one shot, so zero shots takes the
            // plural form, for example "0 shots" rather than a singular phrase.
            val shotCountText = if (shotCount == 1) {
                String.format(stringResource(typeData.shotCountSingularRes), shotCount)
            } else {
                String.format(stringResource(typeData.shotCountPluralRes), shotCount)
            }
            // For a club group, a null nickname or model is dropped by listOfNotNull, so a club
            // with only a model yields two subtitles: the model, then the shot count text.
            val subTitles = remember(data) {
                when (data) {
                    is ClubGroupedHeaderData ->
                        listOfNotNull(data.nickname, data.model, shotCountText).map { SubTitleText(it) }
                    is TargetDistanceGroupedHeaderData ->
                        listOf(shotCountText).map { SubTitleText(it) }
                }
            }
            // Target distance groups list one sub-grouping for each club in clubData, carrying its
            // name, content description, color and type id; club groups show none.
            val subGroupings: List<SubGroupingDisplayInfo> = when (data) {
                is ClubGroupedHeaderData -> emptyList()
                is TargetDistanceGroupedHeaderData -> data.clubData.map { club ->
                    SubGroupingDisplayInfo(club.name, club.contentDescription, club.color, club.typeId)
                }
            }
            val title = data.title
            val titleContentDescription = data.titleContentDescription
            // Only club groups carry a shot color for the border
            val borderColor: Color? = when (data) {
                is ClubGroupedHeaderData -> data.color?.fillColor()
                is TargetDistanceGroupedHeaderData -> null
            }
            // Remembered on the callback and listIndex so the same click lambda is reused across
            // recompositions; a click reports this header's listIndex, not the index passed to
            // invoke.
            val onHeaderClick = remember(onHeaderCollapsed, listIndex) { { onHeaderCollapsed(listIndex) } }
            ShotGroupedHeader(
                Modifier,
                title,
                titleContentDescription,
                subTitles,
                subGroupings,
                borderColor,
                isExpanded,
                onHeaderClick
            )
            // The column header row expands vertically when isExpanded turns true and shrinks away
            // when it turns false, leaving the group summary visible on its own.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // The row object is created inside the animated content and invoked with the
                // AnimatedVisibilityScope receiver, so it is composed only while the group is
                // shown expanded or animating.
                SolriNoStickyHeaderRowLambda(
                    rows,
                    selectedIds,
                    data,
                    sortType,
                    sortDirection,
                    headerTypes,
                    headerTitles,
                    columnWidthConfig,
                    scrollState,
                    isAnySortingEnabled,
                    isAnySelectionEnabled,
                    onHeaderSort,
                    typeData
                )(this)
            }
        }
    }
}

/**
 * Column header row of an expanded shot group, with a checkbox reflecting how many
 * of the group's shots are selected.
 */
internal class SolriNoStickyHeaderRowLambda(
    val rows: List<ShotTableRowData>,
    val selectedIds: Set<Int>,
    val item: TableGroupedHeaderData,
    val sortType: HeaderType,
    val sortDirection: SortDirection,
    val headerTypes: List<HeaderType>,
    val headerTitles: Map<HeaderType, Pair<String, String>>,
    val columnWidthConfig: DrivingTableColumnWidthConfig,
    val scrollState: ScrollState,
    val isAnySortingEnabled: Boolean,
    val isAnySelectionEnabled: Boolean,
    val onHeaderSort: (HeaderType) -> Unit,
    val typeData: TypeSpecificData
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // All selected (or no rows) -> On, some selected -> Indeterminate, none -> Off
        val selectionState = remember(rows, selectedIds) {
            // Rows are matched by shotNumber against selectedIds; for shots 1, 2 and 3 with
            // selection {2}, all fails and any succeeds, giving Indeterminate.
            if (rows.all { selectedIds.contains(it.shotNumber) }) {
                ToggleableState.On
            } else if (rows.any { selectedIds.contains(it.shotNumber) }) {
                ToggleableState.Indeterminate
            } else {
                ToggleableState.Off
            }
        }
        val data = item
        // Club groups tint the checked box with their shot color and use its on-fill color for the
        // checkmark, falling back to the accent fill and a white icon when the club has no color;
        // target distance groups use only those fallbacks.
        val checkboxColors: CheckboxColors = when (data) {
            is ClubGroupedHeaderData -> {
                val shotColor = data.color
                val checkmarkColor = shotColor?.onFillColor() ?: Gds.colors.icon.white
                val checkedColor = shotColor?.fillColor() ?: Gds.colors.fill.accent
                CheckboxDefaults.colors(
                    checkedColor = checkedColor,
                    uncheckedColor = Gds.colors.stroke.base,
                    checkmarkColor = checkmarkColor
                )
            }
            is TargetDistanceGroupedHeaderData -> {
                val checkmarkColor = Gds.colors.icon.white
                CheckboxDefaults.colors(
                    checkedColor = Gds.colors.fill.accent,
                    uncheckedColor = Gds.colors.stroke.base,
                    checkmarkColor = checkmarkColor
                )
            }
        }
        // Without a group checkbox handler, selection changes go to a two-argument no-op, so
        // ticking the box has no effect.
        val onSelectionChange = data.onCheckboxClick ?: { _, _ -> }
        // Wrapped in a lambda remembered on onHeaderSort, so a new sort lambda is created only
        // when that callback itself changes.
        val onSort = remember(onHeaderSort) { { headerType: HeaderType -> onHeaderSort(headerType) } }
        SolriNoHeaderRow(
            Modifier,
            sortType,
            sortDirection,
            headerTypes,
            headerTitles,
            columnWidthConfig,
            scrollState,
            selectionState,
            checkboxColors,
            isAnySortingEnabled,
            isAnySelectionEnabled,
            onSort,
            onSelectionChange,
            typeData
        )
    }
}
