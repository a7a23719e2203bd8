/*
 * Renders a Compose shot table in which each group gets a header row with a tri-state checkbox and
 * sortable column titles, and expanded groups are followed by one row per shot. Column widths are
 * computed once per composition by getSolriNoTableWidthConfig, which measures header titles, and
 * the result is shared by the header rows and the shot rows so their cells line up. Every header
 * and shot row takes the same horizontalScrollState, so the metric columns scroll together while
 * the first, fixed-width column stays in place. Selection, sorting, rating and video taps only
 * raise callbacks; the caller owns selectedShots, the sort state and the expanded list, and passes
 * them back in.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.ShotColor
import com.garmin.android.apps.golf.v3.activity.data.ClubGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getLikeThumbDownFillIcon
import com.garmin.android.apps.icon.gdsicons.app.getLikeThumbUpDownIcon
import com.garmin.android.apps.icon.gdsicons.app.getLikeThumbUpFillIcon
import com.garmin.android.apps.icon.gdsicons.app.getVideo
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.conditionalNotNull
import com.garmin.android.apps.ui.patterns.Table
import com.garmin.android.apps.ui.theme.Gds
import util.helpers.MiscHelpers
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Builds a label pair for every header in TableType.headers that has a unitType; headers without a
 * unit get no entry, so header rows show no subtitle for them. LinkedHashMap keeps the
 * TableType.headers order. Both halves of each pair hold the same text, and header rows use the
 * first as the visible subtitle and the second as its spoken description.
 */
fun defaultHeaderUnitLabels(): LinkedHashMap<HeaderType, Pair<String, String>> {
    val headerUnitLabels = LinkedHashMap<HeaderType, Pair<String, String>>()
    TableType.headers.forEach { headerType ->
        if (headerType.unitType != null) {
            headerUnitLabels[headerType] = Pair("Yards", "Yards")
        }
    }

    return headerUnitLabels
}

/**
 * Fixed widths scale linearly with the user's font scale. For example, at fontScale 1.5 the
 * checkbox column is 36, the club column 120, the swing floor 135, icon columns 36 and the note
 * column 300 dp. At 1.5 or above, shouldWrapHeaders narrows the fixed first column to 87 dp and
 * tells shot rows to hide their shot-number label.
 */
@Composable
internal fun getSolriNoTableWidthConfig(
    typeSpecificData: TypeSpecificData
): DrivingTableColumnWidthConfig {
    val fontScale = LocalDensity.current.fontScale
    val shouldWrapHeaders = fontScale >= 1.5f

    // Each width is remembered against fontScale, so it is recomputed only when the font scale
    // changes and not on every recomposition.
    val checkboxColumnWidth = remember(fontScale) { 24 * fontScale }
    val clubTypeColumnWidth = remember(fontScale) { 80 * fontScale }
    val baseSwingColumnWidth = remember(fontScale) { 90 * fontScale }
    val iconColumnWidth = remember(fontScale) { 24 * fontScale }
    val baseNoteColumnWidth = remember(fontScale) { 200 * fontScale }
    // A third of the screen width: on a 360 dp wide screen the fixed first column becomes 120 dp
    // when headers do not wrap.
    val maxAutoWidth =
        LocalConfiguration.current.screenWidthDp.dp / 3

    // Rebuilt on each call and filled for every HeaderType entry, not only the displayed ones, so
    // any header later chosen for display already has a width.
    val headerWidthMap = mutableMapOf<HeaderType, Dp>()
    HeaderType.entries.forEach { headerType ->
        when (headerType) {
            // The shot column takes its measured title width as is, with no minimum, unlike the
            // metric columns below.
            HeaderType.SHOT -> {
                headerWidthMap[headerType] = measureHeaderTextWidth(headerType, typeSpecificData)
            }

            HeaderType.CLUB -> {
                headerWidthMap[headerType] = clubTypeColumnWidth.dp
            }

            HeaderType.NOTE -> {
                headerWidthMap[headerType] = baseNoteColumnWidth.dp
            }

            HeaderType.VIDEO -> {
                headerWidthMap[headerType] = iconColumnWidth.dp
            }

            HeaderType.RATING -> {
                headerWidthMap[headerType] = iconColumnWidth.dp
            }

            else -> {
                // Metric columns are never narrower than the swing floor. At fontScale 1.0, a
                // measured title of 150 dp keeps 150 dp, while a measured title of 60 dp is raised
                // to 90 dp.
                val measuredWidth = measureHeaderTextWidth(headerType, typeSpecificData)
                headerWidthMap[headerType] =
                    measuredWidth.takeIf { it > baseSwingColumnWidth.dp } ?: baseSwingColumnWidth.dp
            }
        }
    }

    // defaultHeaderWidth is the width that header and shot rows fall back to when a header has no
    // entry in headerWidthMap.
    return DrivingTableColumnWidthConfig(
        largeFontSizeDisplay = shouldWrapHeaders,
        stickyColumnWidth = if (shouldWrapHeaders) 87.dp else maxAutoWidth,
        // The sort icon is drawn at the header cells' icon size
        sortIconSize = Gds.defaultDimensions.icon.large,
        checkboxColumnWidth = checkboxColumnWidth.dp,
        headerWidthMap = headerWidthMap,
        defaultHeaderWidth = baseSwingColumnWidth.dp,
        clickedHeader = null
    )
}

/**
 * Returns the single-line pixel width of a header's title, converted to dp with the current
 * density, using the same style that GolfHeaderLabel gives the title. GolfHeaderLabel applies its
 * padding before its width, so that padding lies outside this width.
 */
@Composable
fun measureHeaderTextWidth(
    type: HeaderType,
    typeSpecificData: TypeSpecificData
): Dp {
    val fontScale = LocalDensity.current.fontScale
    val fallback = 90.dp

    // A null title resource id gives a null label, which skips measuring and uses the fallback.
    val label = typeSpecificData.resolveHeaderTitle(type)?.let { stringResource(it) }

    val measuredWidth = label?.let { text ->
        val textMeasurer = rememberTextMeasurer()

        val result = textMeasurer.measure(
            text = text,
            style = Gds.defaultType.bodyLarge.withSecondaryColor()
                .withPrimaryColor(),
            maxLines = 1
        )
        with(LocalDensity.current) { result.size.width.toDp() }
    }
    // The fallback scales with the font, so a missing title gets 90 dp at fontScale 1.0 and 135 dp
    // at 1.5.
    return measuredWidth ?: remember(fontScale) { fallback * fontScale }
}

/**
 * Derives the group checkbox state from which of the group's shots are selected, then delegates to
 * the lower-level header row. The caller's allSelected flag decides whether the checkbox is shown
 * at all.
 */
@Composable
fun SolriNoHeaderRow(
    rowDataItem: ArrayList<ShotTableRowData>,
    selectedShots: Set<Int>,
    sortType: HeaderType,
    sortDirection: SortDirection,
    headersToDisplay: List<HeaderType>,
    headersToUnitLabels: Map<HeaderType, Pair<String, String>>,
    widthConfig: DrivingTableColumnWidthConfig,
    horizontalScrollState: ScrollState,
    shouldDisplayShotPlaceholderColumnLabel: Boolean,
    allSelected: Boolean,
    onHeaderClick: (HeaderType) -> Unit,
    onCheckboxClick: (Boolean, ToggleableState) -> Unit,
    typeSpecificData: TypeSpecificData
) {
    // Example: for a group of shots 1, 2 and 3, selecting {1, 2, 3} gives On, {} gives Off and {2}
    // gives Indeterminate. An empty group counts as On, because all() holds on an empty list.
    val headerCheckboxState = remember(rowDataItem, selectedShots) {
        when {
            rowDataItem.all { selectedShots.contains(it.shotNumber) } -> ToggleableState.On
            rowDataItem.none { selectedShots.contains(it.shotNumber) } -> ToggleableState.Off
            else -> ToggleableState.Indeterminate
        }
    }

    val headerCheckboxColors = CheckboxDefaults.colors(
        checkedColor = Gds.colors.fill.base,
        uncheckedColor = Gds.colors.stroke.base,
        checkmarkColor = Gds.colors.icon.white
    )

    // showCheckboxes receives the caller's allSelected flag. The inner allSelected is true only
    // when every shot in the group is selected.
    SolriNoHeaderRow(
        modifier = Modifier,
        sortType = sortType,
        sortDirection = sortDirection,
        headersToDisplay = headersToDisplay,
        headersToUnitLabels = headersToUnitLabels,
        tableConfig = widthConfig,
        horizontalScrollState = horizontalScrollState,
        checkboxState = headerCheckboxState,
        checkboxColor = headerCheckboxColors,
        allSelected = headerCheckboxState == ToggleableState.On,
        showCheckboxes = allSelected,
        onHeaderClick = onHeaderClick,
        onCheckboxClick = onCheckboxClick,
        typeSpecificData = typeSpecificData
    )
}

/**
 * Lays out one header row as a fixed-width leading cell, which holds the group checkbox when
 * showCheckboxes is true, followed by a horizontally scrolling strip of GolfHeaderLabel cells in
 * headersToDisplay order.
 */
@Composable
fun SolriNoHeaderRow(
    modifier: Modifier,
    sortType: HeaderType,
    sortDirection: SortDirection,
    headersToDisplay: List<HeaderType>,
    headersToUnitLabels: Map<HeaderType, Pair<String, String>>,
    tableConfig: DrivingTableColumnWidthConfig,
    horizontalScrollState: ScrollState,
    checkboxState: ToggleableState,
    checkboxColor: CheckboxColors,
    allSelected: Boolean,
    showCheckboxes: Boolean,
    onHeaderClick: (HeaderType) -> Unit,
    onCheckboxClick: (Boolean, ToggleableState) -> Unit,
    typeSpecificData: TypeSpecificData
) {
    Table.HeaderRow(
        modifier = modifier.wrapContentWidth()
    ) {
        // First column: header checkbox
        Row(
            modifier = Modifier.width(tableConfig.stickyColumnWidth),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When checkboxes are hidden, the leading Row is still given the fixed column width,
            // so the scrolling headers start at the same x offset as the shot cells below them.
            if (showCheckboxes) {
                Box(
                    modifier = Modifier.width(tableConfig.checkboxColumnWidth),
                    contentAlignment = Alignment.Center
                ) {
                    // The onClick asks to select everything unless the group is fully selected.
                    // From Off or Indeterminate it passes true, and from On it passes false, so a
                    // partly selected group becomes fully selected on the first tap.
                    TriStateCheckbox(
                        state = if (allSelected) ToggleableState.On else checkboxState,
                        onClick = {
                            onCheckboxClick(checkboxState != ToggleableState.On, checkboxState)
                        },
                        colors = checkboxColor
                    )
                }
            }
        }

        // Remaining columns: scrollable sortable headers
        Row(
            modifier = Modifier.horizontalScroll(horizontalScrollState)
        ) {
            // Each header gets its width from tableConfig, falling back to defaultHeaderWidth, so
            // it matches the cells that SolriNoTableRow draws for the same header.
            headersToDisplay.forEach { headerType ->
                val unitLabels = headersToUnitLabels[headerType]
                // Only the column matching sortType shows an arrow; every other column is given
                // SortDirection.NONE. A header whose title resource resolves to null gets an empty
                // title but stays clickable.
                GolfHeaderLabel(
                    title = typeSpecificData.resolveHeaderTitle(headerType)?.let { stringResource(it) } ?: "",
                    subtitle = unitLabels?.first,
                    subtitleContentDescription = unitLabels?.second,
                    width = tableConfig.headerWidthMap[headerType] ?: tableConfig.defaultHeaderWidth,
                    height = Gds.defaultDimensions.icon.large,
                    sortDirection = if (headerType == sortType) sortDirection else SortDirection.NONE,
                    onClick = { onHeaderClick(headerType) }
                )
            }
        }
    }
}

/**
 * Emits one LazyColumn. For each group it adds a header item and, if the group is expanded, one
 * item per shot row, all driven by the one remembered horizontalScrollState.
 */
@Composable
fun SolriNoTable(
    tableConfig: DrivingTableColumnWidthConfig,
    headersToDisplay: List<HeaderType>,
    headersToUnitLabels: Map<HeaderType, Pair<String, String>>,
    typeSpecificData: TypeSpecificData,
    rowDataList: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    groupedHeaderExpandedStateList: List<Boolean>,
    clubData: List<SolriNoClubData>,
    sortType: HeaderType,
    sortDirection: SortDirection,
    selectedShots: Set<Int>,
    allSelected: Boolean,
    headerToDisplayValues: (HeaderType, SummaryRowType, Double) -> Pair<String, String>,
    onSelectSingleTableRow: (Boolean, ShotTableRowData) -> Unit,
    onExpandGroupedHeader: (Int) -> Unit,
    onHeaderClick: (HeaderType) -> Unit,
    onRateShot: (String, String, Short) -> Unit,
    onShowSwingVideo: (String, String, Int) -> Unit
) {
    // A single scroll state shared by every header and row item keeps all scrolling strips at the
    // same offset. Scrolling any one of them moves them all.
    val horizontalScrollState = rememberScrollState()
    // True as soon as any row in any group has a non-null clientShotKey. It is recomputed only
    // when rowDataList changes and is passed to rows as allowSwingVideo.
    val shouldDisplayShotPlaceholderColumnLabel = remember(rowDataList) {
        rowDataList.any { groupedHeaderData ->
            groupedHeaderData.second.any { row ->
                row.clientShotKey != null
            }
        }
    }
    // Maps each club id to the typeId of the first SolriNoClubData entry with that id. Later
    // duplicates are ignored.
    val clubNames = remember(clubData) {
        clubData.groupBy { it.id }.mapValues { it.value[0].typeId }
    }
    val clubMap = remember {
        mutableStateMapOf<Long, String>()
    }

    // Runs whenever rowDataList or selectedShots changes and empties clubMap each time.
    LaunchedEffect(key1 = rowDataList, key2 = selectedShots) {
        clubMap.clear()
    }

    LazyColumn {
        // Groups with no entry in groupedHeaderExpandedStateList are treated as collapsed. For
        // example, with three groups and the list [true], only the first group shows its rows.
        rowDataList.forEachIndexed { groupIndex, (_, rows) ->
            val isExpanded = groupedHeaderExpandedStateList.getOrElse(groupIndex) { false }

            // The group checkbox selects or deselects by calling onSelectSingleTableRow once for
            // each row in the group, so the caller sees a separate update per shot. The second
            // callback argument is not used here.
            item {
                SolriNoHeaderRow(
                    rowDataItem = ArrayList(rows),
                    selectedShots = selectedShots,
                    sortType = sortType,
                    sortDirection = sortDirection,
                    headersToDisplay = headersToDisplay,
                    headersToUnitLabels = headersToUnitLabels,
                    widthConfig = tableConfig,
                    horizontalScrollState = horizontalScrollState,
                    shouldDisplayShotPlaceholderColumnLabel = shouldDisplayShotPlaceholderColumnLabel,
                    allSelected = allSelected,
                    onHeaderClick = onHeaderClick,
                    onCheckboxClick = { isChecked, _ ->
                        rows.forEach { onSelectSingleTableRow(isChecked, it) }
                    },
                    typeSpecificData = typeSpecificData
                )
            }
            // The index given to each row is its position within the group, so the alternating row
            // colors restart at the first row of every group.
            if (isExpanded) {
                // hasSwingVideo receives the allSelected flag. While it is true, rows hide the
                // unrated icon and disable rating, and they hide the video column's cells.
                itemsIndexed(rows) { index, rowDataItem ->
                    SolriNoTableRow(
                        clubData = clubData,
                        tableConfig = tableConfig,
                        rowData = rowDataItem,
                        index = index,
                        selectedShots = selectedShots,
                        onSelectSingleTableRow = onSelectSingleTableRow,
                        onRateShot = onRateShot,
                        onShowSwingVideo = onShowSwingVideo,
                        horizontalScrollState = horizontalScrollState,
                        headersToDisplay = headersToDisplay,
                        hasSwingVideo = allSelected,
                        allowSwingVideo = shouldDisplayShotPlaceholderColumnLabel,
                        checkboxColor = CheckboxDefaults.colors(
                            checkedColor = Gds.colors.fill.base,
                            uncheckedColor = Gds.colors.stroke.base,
                            checkmarkColor = Gds.colors.icon.white
                        )
                    )
                }
            }
        }
    }
}

/**
 * The session summary's table: per group (in club order) its header, whose tap expands or collapses
 * the group through onExpandedItemsChange, its shots' rows and its summary rows.
 */
@Composable
fun solriNoTable(
    widthConfig: DrivingTableColumnWidthConfig,
    headersToDisplayInitialized: List<HeaderType>,
    headersToUnitLabels: Map<HeaderType, Pair<String, String>>,
    typeSpecificData: TypeSpecificData,
    tableData: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    expandedList: List<Boolean>,
    clubData: List<SolriNoClubData>,
    shotTableSortType: HeaderType,
    shotTableSortDirection: SortDirection,
    selectedShots: Set<Int>,
    isTableEditModeEnabled: Boolean,
    headerToDisplayValues: (HeaderType, SummaryRowType, Double) -> Pair<String, String?>,
    onSelectSingleTableRow: (Boolean, ShotTableRowData) -> Unit,
    onExpandedItemsChange: (List<Boolean>) -> Unit,
    onSortTypeHeaderClick: (HeaderType) -> Unit,
    onRateShot: (String, String, Short) -> Unit,
    onShowSwingVideo: (String, String, Int) -> Unit
) {
    // Same shared-scroll and any-clientShotKey rules as SolriNoTable, computed over tableData.
    val horizontalScrollState = rememberScrollState()
    val shouldDisplayShotPlaceholderColumnLabel = remember(tableData) {
        tableData.any { (_, rows) -> rows.any { row -> row.clientShotKey != null } }
    }
    // Maps each club id to GolfClubType.fromId of the first entry's typeId. Duplicate ids keep the
    // first entry.
    val clubTypes = remember(clubData) {
        clubData.groupBy { it.id }.mapValues { GolfClubType.fromId(it.value[0].typeId) }
    }
    // Keyed by Any. The cast below lets the same state map be handed to SolriNoSummaryUpdater,
    // which takes nullable keys. Because it is a snapshot state map, composables that read it
    // recompose when the updater writes into it.
    val summaryValues = remember { mutableStateMapOf<Any, Map<HeaderType, Map<SummaryRowType, Double?>>>() }
    // The summary rows' averages and consistencies of the selected shots, kept under each group's key
    LaunchedEffect(tableData, selectedShots, headersToDisplayInitialized) {
        // Restarts whenever tableData, selectedShots or the displayed headers change. A run still
        // in progress for the old values is cancelled before the new one starts.
        @Suppress("UNCHECKED_CAST")
        SolriNoSummaryUpdater(tableData, headersToDisplayInitialized,
            summaryValues as SnapshotStateMap<Any?, Map<HeaderType, Map<SummaryRowType, Double?>>>, selectedShots).run()
    }
    // SolriNoTableContentLambda supplies the LazyListScope content, and receives every value and
    // callback this function was given along with the derived club types, summary map and scroll
    // state.
    LazyColumn(
        content = SolriNoTableContentLambda(
            tableData, clubTypes, expandedList, typeSpecificData,
            { index -> onExpandedItemsChange(expandedList.toMutableList().also { it[index] = !it[index] }) },
            selectedShots, shotTableSortType, shotTableSortDirection, headersToDisplayInitialized,
            headersToUnitLabels, widthConfig, horizontalScrollState, shouldDisplayShotPlaceholderColumnLabel,
            isTableEditModeEnabled, onSortTypeHeaderClick, clubData, onSelectSingleTableRow, onRateShot,
            onShowSwingVideo, summaryValues, headerToDisplayValues
        )
    )
}

/**
 * Draws one shot row: a fixed first column holding the selection checkbox and, unless fonts are
 * large, the shot number, then a scrolling strip with one cell per displayed header at the width
 * that header uses. Every cell uses fillMaxHeight under an IntrinsicSize.Min row, so all cells
 * take the height of the tallest one.
 */
@Composable
fun SolriNoTableRow(
    clubData: List<SolriNoClubData>,
    tableConfig: DrivingTableColumnWidthConfig,
    rowData: ShotTableRowData,
    index: Int,
    selectedShots: Set<Int>,
    onSelectSingleTableRow: (Boolean, ShotTableRowData) -> Unit,
    onRateShot: (String, String, Short) -> Unit,
    onShowSwingVideo: (String, String, Int) -> Unit,
    horizontalScrollState: ScrollState,
    headersToDisplay: List<HeaderType>,
    hasSwingVideo: Boolean,
    allowSwingVideo: Boolean,
    checkboxColor: CheckboxColors
) {
    // Shadows the clubData parameter with an id-to-entry map, first entry wins, remembered until
    // the list changes, so each row looks up its club in constant time.
    val clubData = remember(clubData) {
        clubData.groupBy { it.id }.mapValues { it.value.first() }
    }

    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Determine background color for alternating rows
        val color = if (index % 2 == 0) {
            // Even indices get the raised background and odd ones the sunken background. For
            // example, rows 0, 1, 2 alternate raised, sunken, raised.
            Gds.colors.backgrounds.raised
        } else {
            Gds.colors.backgrounds.sunken
        }

        val clubId = rowData.clubId
        val shotNumber = rowData.shotNumber
        // Null when clubData has no entry for this row's clubId. The club cell then shows the
        // unknown-club text.
        val specificClubData = clubData[clubId]
        // First column: checkbox and shot number
        Row(
            modifier = Modifier
                .width(tableConfig.stickyColumnWidth)
                .fillMaxHeight()
                .background(color),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checkbox column (always shown)
            Box(
                modifier = Modifier
                    .padding(start = Gds.defaultDimensions.spacing.medium)
                    .width(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // Checked state comes only from selectedShots by shot number. A tap does not
                // change local state; it waits for the caller to return an updated set.
                Checkbox(
                    checked = selectedShots.contains(shotNumber),
                    onCheckedChange = { isChecked ->
                        onSelectSingleTableRow(isChecked, rowData)
                    },
                    colors = checkboxColor,
                )
            }

            // Shot number column (hidden when headers wrap)
            if (!tableConfig.largeFontSizeDisplay) {
                // This label uses the whole fixed column width even though the checkbox sits
                // beside it in the same Row.
                GolfRowLabel(
                    text = shotNumber.toString(),
                    width = tableConfig.stickyColumnWidth,
                    contentDescription = stringResource(R.string.golf_lbl_shot, shotNumber.toString())
                )
            }
        }

        // Remaining columns: scrollable content row with shot data columns
        Table.TableRow(
            index = index,
            modifier = Modifier
                .wrapContentWidth()
                .horizontalScroll(horizontalScrollState)
        ) {
            // Cells are emitted in headersToDisplay order. When a branch emits nothing for a
            // header, that header gets no cell in this row.
            headersToDisplay.forEach { headerType ->
                val columnWidth = tableConfig.headerWidthMap[headerType] ?: tableConfig.defaultHeaderWidth
                when (headerType) {
                    HeaderType.SHOT -> {
                        GolfRowLabel(
                            text = rowData.shotNumber.toString(),
                            width = columnWidth,
                            contentDescription = stringResource(R.string.golf_lbl_shot, rowData.shotNumber.toString())
                        )
                    }

                    HeaderType.RATING -> {
                        var ratingIcon: ImageVector?
                        val ratingDescription: String
                        // Rating 2 maps to the filled thumbs-up icon and 3 to the filled
                        // thumbs-down icon. Null and any other value, for example 0 or 1, count as
                        // not rated and use the outline up/down icon.
                        when (rowData.rating?.toInt()) {
                            2 -> {
                                ratingIcon = GdsIcons.getLikeThumbUpFillIcon()
                                ratingDescription = stringResource(R.string.shot_rated_good)
                            }

                            3 -> {
                                ratingIcon = GdsIcons.getLikeThumbDownFillIcon()
                                ratingDescription = stringResource(R.string.shot_rated_bad)
                            }

                            else -> {
                                ratingIcon = GdsIcons.getLikeThumbUpDownIcon()
                                ratingDescription = stringResource(R.string.shot_not_rated)
                            }
                        }
                        // While hasSwingVideo is true, an unrated shot shows an empty icon cell
                        // instead of the outline icon, and the click handler below is null, so no
                        // shot can be rated.
                        if (hasSwingVideo && ratingIcon == GdsIcons.getLikeThumbUpDownIcon()) {
                            ratingIcon = null
                        }
                        GolfRowIcon(
                            imageVector = ratingIcon,
                            contentDescription = ratingDescription,
                            width = columnWidth,
                            onClick = if (!hasSwingVideo) {
                                {
                                    // Passes the row id, the clientShotKey or an empty string, and
                                    // the current rating or 0. A shot with a null rating is
                                    // reported as 0.
                                    onRateShot(
                                        rowData.id,
                                        rowData.clientShotKey.orEmpty(),
                                        rowData.rating ?: 0.toShort()
                                    )
                                }
                            } else {
                                null
                            }
                        )
                    }

                    HeaderType.VIDEO -> {
                        // This column's cells appear only when hasSwingVideo is false and at least
                        // one shot in the table has a clientShotKey. Otherwise the row emits
                        // nothing for VIDEO.
                        if (!hasSwingVideo && allowSwingVideo) {
                            // A row without a clientShotKey gets neither an icon nor a click
                            // handler. GolfRowIcon then clears the cell's semantics, so
                            // accessibility services skip the empty cell.
                            val videoIcon = if (rowData.clientShotKey != null) GdsIcons.getVideo() else null
                            GolfRowIcon(
                                imageVector = videoIcon,
                                contentDescription = stringResource(R.string.golf_title_swing_video),
                                width = columnWidth,
                                onClick = if (rowData.clientShotKey != null) {
                                    {
                                        // Passes the row id, the clientShotKey or an empty string,
                                        // and the shot number.
                                        onShowSwingVideo(
                                            rowData.id,
                                            rowData.clientShotKey.orEmpty(),
                                            rowData.shotNumber
                                        )
                                    }
                                } else {
                                    null
                                }
                            )
                        }
                    }

                    HeaderType.CLUB -> {
                        val gtcType = specificClubData?.typeId
                        // A missing club, a null typeId or an id that GolfClubType.fromId does not
                        // know all fall back to the unknown-club string. The same fallback applies
                        // to the content description below.
                        val clubTypeName = GolfClubType.fromId(gtcType)?.nameResId?.let { stringResource(it) } ?: stringResource(R.string.club_type_unknown)
                        val clubTypeDescription = GolfClubType.fromId(gtcType)?.contentDescriptionResId()?.let { stringResource(it) } ?: stringResource(R.string.club_type_unknown)
                        GolfRowLabel(
                            text = clubTypeName,
                            width = columnWidth,
                            contentDescription = clubTypeDescription
                        )
                    }

                    // Nickname, brand and note cells show the no_value string when their field is
                    // null. Only the nickname cell sets a separate spoken description.
                    HeaderType.NICKNAME -> {
                        GolfRowLabel(
                            text = rowData.clubName ?: stringResource(R.string.no_value),
                            width = columnWidth,
                            contentDescription = rowData.clubContentDescription
                        )
                    }

                    HeaderType.BRAND_MODEL -> {
                        GolfRowLabel(
                            text = rowData.clubBrand ?: stringResource(R.string.no_value),
                            width = columnWidth
                        )
                    }

                    HeaderType.NOTE -> {
                        GolfRowLabel(
                            text = rowData.notes ?: stringResource(R.string.no_value),
                            width = columnWidth
                        )
                    }

                    else -> {
                        // The target distance column is always shown; the others only when they have a unit
                        if (headerType == HeaderType.DISTANCE_TARGET || headerType.unitType != null) {
                            // Shows the first half of the row's display pair and uses the second
                            // half as the spoken description. A header missing from
                            // headerToDisplayValues shows an empty cell. Headers that have no
                            // unitType and are not DISTANCE_TARGET emit nothing.
                            val displayText =
                                rowData.headerToDisplayValues[headerType]?.first ?: ""
                            val contentDescription =
                                rowData.headerToDisplayValues[headerType]?.second
                            GolfRowLabel(
                                text = displayText,
                                width = columnWidth,
                                contentDescription = contentDescription
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One clickable header cell. The top line holds the title and, when sorted, a sort arrow at its
 * far end, and the second line holds the unit subtitle. Padding is applied before width, so the
 * tap area and the space taken are the given width plus the padding.
 */
@Composable
fun GolfHeaderLabel(
    title: String,
    subtitle: String? = null,
    subtitleContentDescription: String? = null,
    width: Dp,
    height: Dp,
    sortDirection: SortDirection,
    onClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            )
            .padding(
                start = Gds.defaultDimensions.spacing.medium,
                top = 10.dp,
                end = Gds.defaultDimensions.spacing.small,
                bottom = 7.dp
            )
            .width(width),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Ellipsized to one line, so a title wider than its column is cut instead of wrapping
            // and changing the header height.
            Text(
                modifier = Modifier
                    .semantics { },
                text = title,
                style = Gds.defaultType.bodyLarge.withSecondaryColor().withPrimaryColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // ASCENDING selects the ascending drawable, and any other value except NONE, that is
            // descending, selects the descending one. The arrow is square at the given height,
            // which callers set to the large icon size.
            if (sortDirection != SortDirection.NONE) {
                val icon = if (sortDirection == SortDirection.ASCENDING) {
                    painterResource(R.drawable.ascending_sort)
                } else {
                    painterResource(R.drawable.descending_sort)
                }
                Icon(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier.size(height),
                    tint = MiscHelpers.getThemeColor()
                )
            }
        }
        // A null subtitle is drawn as an empty string, so headers without units still take the
        // same line and all header cells keep an equal height.
        Text(
            modifier = Modifier
                .semantics {
                    if (subtitleContentDescription != null) {
                        contentDescription = subtitleContentDescription
                    }
                },
            text = subtitle ?: "",
            style = Gds.defaultType.labelMedium.copy(color = Gds.colors.text.disabled),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Icon cell that becomes clickable only when onClick is non-null. When it has neither a click
 * handler nor an icon, its semantics are cleared so accessibility services skip the empty cell.
 */
@Composable
@JvmName("GolfRowIcon")
fun GolfRowIcon(
    imageVector: ImageVector? = null,
    contentDescription: String? = null,
    width: Dp,
    onClick: (() -> Unit)?
) {
    // Local focus highlight: the cell takes the stroke color while it holds focus and is
    // transparent otherwise.
    var backgroundColor by remember { mutableStateOf(Color.Transparent) }
    val outline = Gds.colors.stroke.base
    // onFocusChanged sits before focusable in the chain so it observes the focus of the cell's own
    // focus target. The click and semantics modifiers come before padding, so they cover the
    // padded area.
    Box(
        modifier = Modifier
            .conditionalNotNull(onClick) { clickable(onClick = it) }
            .conditional(onClick == null && imageVector == null) { clearAndSetSemantics { } }
            .padding(Gds.defaultDimensions.spacing.small)
            .fillMaxHeight()
            .width(width)
            .background(backgroundColor)
            .onFocusChanged {
                backgroundColor = if (it.isFocused) {
                    outline
                } else {
                    Color.Transparent
                }
            }
            .focusable(),
        contentAlignment = Alignment.Center
    ) {
        // A null imageVector leaves the box empty while keeping its width, so the following
        // columns do not shift.
        imageVector?.let {
            Icon(
                modifier = Modifier
                    .size(Gds.defaultDimensions.icon.large),
                imageVector = it,
                contentDescription = contentDescription
            )
        }
    }
}

/**
 * Text cell padded outside the given width and filling the row height, so its background and focus
 * outline cover the whole cell. It is focusable and shows the same stroke-colored highlight as
 * GolfRowIcon.
 */
@Composable
@JvmName("GolfRowLabel")
fun GolfRowLabel(
    text: String,
    width: Dp,
    contentDescription: String? = null,
    style: TextStyle = Gds.defaultType.bodyLarge.withPrimaryColor(),
) {
    var backgroundColor by remember { mutableStateOf(Color.Transparent) }
    val outline = Gds.colors.stroke.base
    Box(
        modifier = Modifier
            .padding(
                start = Gds.defaultDimensions.spacing.medium,
                top = Gds.defaultDimensions.spacing.medium,
                end = Gds.defaultDimensions.spacing.small,
                bottom = Gds.defaultDimensions.spacing.medium
            )
            .fillMaxHeight()
            .width(width)
            .background(backgroundColor)
            .onFocusChanged {
                backgroundColor = if (it.isFocused) {
                    outline
                } else {
                    Color.Transparent
                }
            }
            .focusable(),
        contentAlignment = Alignment.CenterStart
    ) {
        // The semantics block overrides the spoken text only when a description is given.
        // Otherwise the visible text is read.
        Text(
            modifier = Modifier
                .semantics {
                    if (contentDescription != null) {
                        this.contentDescription = contentDescription
                    }
                },
            text = text,
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * This builds one group of 30 rows numbered 1 to 30. Every metric in a row is i + 100, with
 * display text such as "101" and an empty description. Every row's clientShotKey is empty and
 * none has a video clip.
 */
fun sampleManualEntryRows(): List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>> {
    // Raw values are floats and display texts are strings built from the same number. For example,
    // row 5 holds 105.0f for every header, shown as "105".
    val rows = (1..30).map { i ->
        val values = TableType.headers.associateWithTo(LinkedHashMap()) { i + 100.0f }
        val displayValues = TableType.headers.associateWithTo(LinkedHashMap()) { Pair((i + 100).toString(), "") }
        // Every row uses clubId 1234L, so a club cell resolves to a real club only if clubData
        // contains that id.
        ShotTableRowData(
            shotNumber = i,
            id = i.toString(),
            rating = null,
            clientShotKey = "",
            videoClipPath = null,
            notes = null,
            clubBrand = "Driver Brand",
            clubId = 1234L,
            clubName = "Driver Name",
            clubContentDescription = "Driver Name",
            headerToRawMetricValues = values,
            headerToDisplayValues = displayValues
        )
    }
    // The header's constructor arguments are positional. The empty lambda makes the header's
    // callback do nothing.
    val headerData = ClubGroupedHeaderData(
        "Driver Name",
        null,
        null,
        10,
        { _, _ -> },
        "Nickname",
        "Brand",
        ShotColor.Blue
    )
    // Returns a list with exactly one group, holding all 30 rows in shot-number order.
    return listOf(Pair<TableGroupedHeaderData, List<ShotTableRowData>>(headerData, rows))
}
