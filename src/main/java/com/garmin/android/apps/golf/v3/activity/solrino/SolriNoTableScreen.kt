/*
 * Draws a session summary of shots as a sortable table, with a title bar, an empty state when
 * neither table has rows, and a loading indicator in place of the table while loading. Rows are
 * shown grouped by club, or by target distance when that second tab exists. The title bar's Edit
 * item opens a full-screen sheet with its own table and a bottom bar, and while that sheet flag is
 * set the main table also shows edit selections. Deleting goes through a confirm dialog that
 * passes the edit selection to the caller and closes the sheet. Column widths are rebuilt when the
 * tab or a sort column changes. Columns without data are dropped, and each table's group expansion
 * flags survive recreation.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.garmin.android.apps.golf.v3.activity.solrino

import android.os.Bundle
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfSegmentedControl
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getArrowLeft
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.patterns.emptyStateWithShield
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun SolriNoTableScreen(
    isLoading: Boolean,
    tableType: TableType,
    headersToDisplay: List<HeaderType>,
    headersToUnitLabels: Map<HeaderType, Pair<String, String>>,
    typeSpecificData: TypeSpecificData,
    clubTableData: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    clubTableSortType: HeaderType,
    clubTableSortDirection: SortDirection,
    targetDistanceShotTableData: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    targetDistanceSortType: HeaderType,
    targetDistanceSortDirection: SortDirection,
    clubData: List<SolriNoClubData>,
    headerToDisplayValues: (HeaderType, SummaryRowType, Double) -> Pair<String, String?>,
    selectedShots: Set<Int>,
    selectedShotsToEdit: Set<Int>,
    onHeaderClick: (tableType: TableType, HeaderType) -> Unit,
    onBackClick: () -> Unit,
    onDeleteClick: (Set<Int>) -> Unit,
    onEditClick: () -> Unit,
    onEditClubClick: (Set<Int>) -> Unit,
    onSelectSingleTableRow: (Boolean, Boolean, ShotTableRowData) -> Unit,
    onRateShot: (String, String, Short) -> Unit,
    onShowSwingVideo: (String, String, Int) -> Unit,
    onEditTableClick: () -> Unit,
    onTabChange: (TableType) -> Unit,
) {
    var isTableEditModeEnabled by remember { mutableStateOf(false) }
    // The delete flag uses plain remember, so it resets when the screen is recreated, while the
    // sheet flag below uses rememberSaveable and survives recreation; both keep their state
    // holders as well as delegates because the bottom bars and the sheet table get the holders and
    // can write the flags themselves.
    val deleteConfirmDialogState = remember { mutableStateOf(false) }
    var isDeleteConfirmDialogShown by deleteConfirmDialogState
    val editShotBottomSheetDialogState = rememberSaveable { mutableStateOf(false) }
    var isEditShotBottomSheetDialogShown by editShotBottomSheetDialogState
    // Counts the edit selection, not selectedShots, since only the edit bars show a count.
    val totalSelectedShots = selectedShotsToEdit.size
    val widthConfig = getSolriNoTableWidthConfig(typeSpecificData)

    // In large-font mode SHOT is added as an extra column. This list only feeds the sheet. The
    // main table appends SHOT itself inside SolriNoTableScreenContent.
    val headers = when {
        widthConfig.largeFontSizeDisplay -> headersToDisplay + HeaderType.SHOT
        else -> headersToDisplay
    }
    // Rebuilt only when the tab or either sort column changes, so the widths follow whichever
    // column the visible table is sorted by.
    val columnWidthConfigState = remember(tableType, clubTableSortType, targetDistanceSortType) {
        // Only the sort column of the current tab is widened; the other tab's sort type is ignored
        // until that tab is selected.
        val selectedHeaderType = when (tableType) {
            TableType.CLUB -> clubTableSortType
            TableType.TARGET_DISTANCE -> targetDistanceSortType
        }
        // Example: with the club tab sorted by a header mapped to 80 and a sortIconSize of 24,
        // that header is laid out at 104 while every other header keeps its mapped width; a header
        // absent from the map is not widened.
        val config = DrivingTableColumnWidthConfig(
            largeFontSizeDisplay = widthConfig.largeFontSizeDisplay,
            stickyColumnWidth = widthConfig.stickyColumnWidth,
            sortIconSize = widthConfig.sortIconSize,
            headerWidthMap = widthConfig.headerWidthMap.toMutableMap(),
            defaultHeaderWidth = widthConfig.defaultHeaderWidth,
            clickedHeader = selectedHeaderType,
            checkboxColumnWidth = widthConfig.checkboxColumnWidth,
        )
        // The sorted column gets extra room for its sort icon
        config.headerWidthMap[selectedHeaderType]?.let {
            // A copy of the map, made above, so the widening does not add up across rebuilds.
            (config.headerWidthMap as MutableMap)[selectedHeaderType] = it + config.sortIconSize
        }
        // Also stores the sorted header on the config returned by getSolriNoTableWidthConfig, not
        // only on the copy built here.
        widthConfig.clickedHeader = selectedHeaderType
        mutableStateOf(config)
    }
    val columnWidthConfig by columnWidthConfigState

    // Composed on top of the screen whenever the flag is set; both the sheet's bottom bar and the
    // main edit bar can set it through deleteConfirmDialogState.
    if (isDeleteConfirmDialogShown) {
        // A count of zero or one uses the single-shot text; only two or more counts as multiple.
        val isMultipleSelected = selectedShotsToEdit.size > 1
        val isPutting = typeSpecificData.type == "PUTTING"
        // Putting sessions say putt instead of shot; e.g. three putts selected gives the plural
        // putt title and message.
        val dialogTitle = when {
            !isPutting && !isMultipleSelected -> stringResource(R.string.golf_delete_shot)
            !isPutting && isMultipleSelected -> stringResource(R.string.golf_delete_multiple_shots_title)
            isPutting && !isMultipleSelected -> stringResource(R.string.golf_alert_title_delete_putt)
            else -> stringResource(R.string.golf_alert_title_delete_putts)
        }
        val dialogMessage = when {
            !isPutting && !isMultipleSelected -> stringResource(R.string.golf_alert_msg_delete_shot)
            !isPutting && isMultipleSelected -> stringResource(R.string.golf_desc_delete_shot_by_shot_selection)
            isPutting && !isMultipleSelected -> stringResource(R.string.golf_alert_msg_delete_putt)
            else -> stringResource(R.string.golf_alert_msg_delete_putts)
        }
        // On confirm the dialog closes, the caller gets the current edit selection, and then the
        // sheet closes too; dismissing only hides the dialog and keeps the sheet and its
        // selection.
        Dialog.simpleAlertDialog(
            title = dialogTitle,
            message = dialogMessage,
            confirmButtonText = stringResource(R.string.lbl_delete),
            onConfirm = {
                isDeleteConfirmDialogShown = false
                onDeleteClick(selectedShotsToEdit)
                isEditShotBottomSheetDialogShown = false
            },
            cancelText = stringResource(R.string.lbl_cancel),
            onDismiss = { isDeleteConfirmDialogShown = false },
        )
    }

    // Edit mode is held in the sheet flag: it is set from the Edit menu item and cleared by the
    // sheet's own close, a confirmed delete or a tab change.
    if (isEditShotBottomSheetDialogShown) {
        // The sheet state never accepts Hidden, so a drag cannot hide it; the sheet stays open
        // until the flag is cleared.
        ModalBottomSheet(
            onDismissRequest = { isEditShotBottomSheetDialogShown = false },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { newValue -> newValue != SheetValue.Hidden },
            ),
            modifier = Modifier.fillMaxSize(),
            containerColor = Gds.colors.backgrounds.raised,
            shape = RectangleShape,
        ) {
            // The sheet's row selection always reports true as the edit-mode argument, because
            // this table only exists while the sheet is open.
            GolfScaffold(
                // The sheet's title bar is drawn by its content, above the table
                topBar = {},
                bottomBar = {
                    SolriNoBottomBar(
                        totalSelectedShots,
                        clubData,
                        onEditClubClick,
                        selectedShotsToEdit,
                        deleteConfirmDialogState,
                    )()
                },
            ) {
                // Inside this branch the sheet flag is always true, so the sheet table is always
                // in edit mode. Its title bar's close clears the sheet flag.
                SolriNoTableScreenLambda4(
                    editShotBottomSheetDialogState,
                    clubTableData,
                    tableType,
                    clubTableSortType,
                    clubTableSortDirection,
                    targetDistanceSortType,
                    targetDistanceSortDirection,
                    selectedShotsToEdit,
                    selectedShots,
                    headers,
                    headersToUnitLabels,
                    columnWidthConfigState,
                    onHeaderClick,
                    targetDistanceShotTableData,
                    typeSpecificData,
                    clubData,
                    { isChecked, row -> onSelectSingleTableRow(true, isChecked, row) },
                    onRateShot,
                    onShowSwingVideo,
                )()
            }
        }
    }

    // These ids are matched by string in onMenuItemClick below, so a changed id there stops that
    // item from working.
    val moreMenuItems = persistentListOf(
        TitleBarMenuItem(id = "CUSTOMIZE_TABLE_ID", label = stringResource(R.string.golf_lbl_selection_customize_table)),
        TitleBarMenuItem(id = "EDIT_TABLE_MENU_ID", label = stringResource(R.string.lbl_edit)),
    )

    // The main scaffold stays composed under the sheet and its table follows the sheet flag.
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                title = stringResource(R.string.lbl_session_summary),
                image = GdsIcons.getArrowLeft(),
                descriptor = Descriptor.Builder(null).build(),
                onClick = onBackClick,
                primaryItems = moreMenuItems,
                onMenuItemClick = { menuItemId ->
                    when (menuItemId.id) {
                        "CUSTOMIZE_TABLE_ID" -> onEditTableClick()
                        "EDIT_TABLE_MENU_ID" -> {
                            // The caller is told first, then the sheet flag is set, which also
                            // moves the main table into edit mode with selectedShotsToEdit as its
                            // selection.
                            onEditClick()
                            isTableEditModeEnabled = true
                            isEditShotBottomSheetDialogShown = true
                        }
                    }
                },
                colors = GolfTitleBarColors(
                    Gds.colors.backgrounds.raised,
                    GolfTitleBarColors.default().scrolledContainerColor,
                ),
            )
        },
        bottomBar = {
            if (isEditShotBottomSheetDialogShown) {
                // The main edit bar appears only while the sheet flag is set.
                BottomAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    containerColor = Gds.colors.backgrounds.raised,
                ) {
                    // The returned composable is invoked with the bar's RowScope, so it lays out
                    // its items as a row.
                    SolriNoTableScreenLambda6(
                        totalSelectedShots,
                        typeSpecificData,
                        onEditClubClick,
                        selectedShotsToEdit,
                        deleteConfirmDialogState,
                    )(this)
                }
            }
        },
    ) {
        // The empty state shows only when both tables are empty; if just one is empty the tabs
        // stay and that tab shows its empty table.
        if (clubTableData.isEmpty() && targetDistanceShotTableData.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().background(Gds.colors.backgrounds.raised),
                contentAlignment = Alignment.TopStart,
            ) {
                emptyStateWithShield(
                    title = stringResource(R.string.golf_lbl_no_shots_recorded),
                    message = stringResource(R.string.golf_description_no_shots_recorded),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(DefaultDimensions.spacing.medium),
                )
            }
        } else {
            // Edit mode, the shown selection and the first argument of row selection all follow
            // the sheet flag, so rows picked here go to the edit selection while the sheet is
            // open.
            SolriNoTableScreenContent(
                isLoading = isLoading,
                isTableEditModeEnabled = isEditShotBottomSheetDialogShown,
                tableType = tableType,
                widthConfig = columnWidthConfig,
                headersToDisplay = headersToDisplay,
                headersToUnitLabels = headersToUnitLabels,
                headerToDisplayValues = headerToDisplayValues,
                typeSpecificData = typeSpecificData,
                clubTableData = clubTableData,
                clubTableSortType = clubTableSortType,
                clubTableSortDirection = clubTableSortDirection,
                targetDistanceShotTableData = targetDistanceShotTableData,
                targetDistanceSortType = targetDistanceSortType,
                targetDistanceSortDirection = targetDistanceSortDirection,
                clubData = clubData,
                selectedShots = if (isEditShotBottomSheetDialogShown) selectedShotsToEdit else selectedShots,
                onHeaderClick = onHeaderClick,
                onSelectSingleTableRow = { isChecked, row -> onSelectSingleTableRow(isEditShotBottomSheetDialogShown, isChecked, row) },
                onRateShot = onRateShot,
                onShowSwingVideo = onShowSwingVideo,
                onTabChange = onTabChange,
                onSelectionChange = { isEditShotBottomSheetDialogShown = it },
            )
        }
    }
}

/**
 * Lays out the optional tab control above one table at a time; the table type picks which data,
 * sort state and expansion list the shared table composable gets.
 */
@Composable
private fun SolriNoTableScreenContent(
    isLoading: Boolean,
    isTableEditModeEnabled: Boolean,
    tableType: TableType,
    widthConfig: DrivingTableColumnWidthConfig,
    headersToDisplay: List<HeaderType>,
    headersToUnitLabels: Map<HeaderType, Pair<String, String>>,
    headerToDisplayValues: (HeaderType, SummaryRowType, Double) -> Pair<String, String?>,
    typeSpecificData: TypeSpecificData,
    clubTableData: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    clubTableSortType: HeaderType,
    clubTableSortDirection: SortDirection,
    targetDistanceShotTableData: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    targetDistanceSortType: HeaderType,
    targetDistanceSortDirection: SortDirection,
    clubData: List<SolriNoClubData>,
    selectedShots: Set<Int>,
    onHeaderClick: (tableType: TableType, HeaderType) -> Unit,
    onSelectSingleTableRow: (Boolean, ShotTableRowData) -> Unit,
    onRateShot: (String, String, Short) -> Unit,
    onShowSwingVideo: (String, String, Int) -> Unit,
    onTabChange: (TableType) -> Unit,
    onSelectionChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(Gds.colors.backgrounds.raised),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Putting and club evaluation sessions have no target distance tab, so they show a single
        // table and no tab control.
        val showShotTypeHeader = when (typeSpecificData.type) {
            "PUTTING", "CLUB_EVALUATION" -> false
            else -> true
        }
        // The first tab is called by the plural clubs title only when there is more than one club;
        // with zero or one club the club type title is used.
        val tabTitles = buildList {
            val clubsTitle = if (clubData.size > 1) {
                stringResource(typeSpecificData.clubsTitleRes)
            } else {
                stringResource(typeSpecificData.clubTypeTitleRes)
            }
            add(clubsTitle)
            if (showShotTypeHeader) {
                add(stringResource(R.string.golf_lbl_target_distance_header))
            }
        }
        // The control is drawn only with two tabs, so single-tab session types get no control at
        // all.
        if (tabTitles.size > 1) {
            GolfSegmentedControl(
                controlItems = tabTitles,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Gds.colors.backgrounds.raised),
            ) {
                // A tab change first clears the sheet flag, ending edit mode, then reports the
                // type whose declaration index equals the tab index, so tab order must match
                // TableType's order.
                onSelectionChange(false)
                onTabChange(TableType.entries[it])
            }
        }

        // Each table keeps its own expansion list under its own saved key, so switching tabs does
        // not reset the other table's groups.
        val clubExpandedList = rememberExpandedStateList(
            key = "expanded_shot_headers",
            groups = clubTableData,
        )
        val targetDistanceExpandedList = rememberExpandedStateList(
            key = "expanded_target_distance_headers",
            groups = targetDistanceShotTableData,
        )
        // Switching tabs swaps the table at once; AnimatedContent is kept only to key the content
        // on the table type.
        val emptyContentTransition: AnimatedContentTransitionScope<TableType>.() -> ContentTransform = {
            ContentTransform(
                targetContentEnter = EnterTransition.None,
                initialContentExit = ExitTransition.None,
            )
        }
        AnimatedContent(
            targetState = tableType,
            label = "table types",
            transitionSpec = emptyContentTransition,
        ) { targetTableType ->
            when {
                // While loading, the indicator replaces either table, whichever tab is selected.
                isLoading -> GolfLoadingIndicator()
                else -> when (targetTableType) {
                    TableType.CLUB -> {
                        val headersWithExtraConfig = when {
                            // In large-font mode SHOT is added after the visible headers as an
                            // extra last column.
                            widthConfig.largeFontSizeDisplay -> listOf(HeaderType.SHOT)
                            else -> emptyList()
                        }
                        // Recomputed only when the rows, the chosen headers or the session type
                        // change.
                        val headers = remember(clubTableData, headersToDisplay, typeSpecificData.type) {
                            getVisibleHeaders(
                                headersToDisplay,
                                tableData = clubTableData,
                                clubData = clubData,
                            ) + headersWithExtraConfig
                        }
                        // Header clicks are tagged with CLUB so the caller updates the club
                        // table's sort, and expansion changes replace the contents of the club
                        // list in place.
                        solriNoTable(
                            widthConfig = widthConfig,
                            headersToDisplayInitialized = headers,
                            headersToUnitLabels = headersToUnitLabels,
                            typeSpecificData = typeSpecificData,
                            tableData = clubTableData,
                            expandedList = clubExpandedList,
                            clubData = clubData,
                            shotTableSortType = clubTableSortType,
                            shotTableSortDirection = clubTableSortDirection,
                            selectedShots = selectedShots,
                            isTableEditModeEnabled = isTableEditModeEnabled,
                            headerToDisplayValues = headerToDisplayValues,
                            onSelectSingleTableRow = onSelectSingleTableRow,
                            onExpandedItemsChange = { clubExpandedList.swapList(it) },
                            onSortTypeHeaderClick = {
                                onHeaderClick(
                                    TableType.CLUB,
                                    it,
                                )
                            },
                            onRateShot = onRateShot,
                            onShowSwingVideo = onShowSwingVideo,
                        )
                    }

                    // Same as the club branch, but with target distance rows, sort state and
                    // expansion list.
                    TableType.TARGET_DISTANCE -> {
                        val headersWithExtraConfig = when {
                            widthConfig.largeFontSizeDisplay -> listOf(HeaderType.SHOT)
                            else -> emptyList()
                        }
                        // Keyed only on these rows and the chosen headers.
                        val headers = remember(targetDistanceShotTableData, headersToDisplay) {
                            getVisibleHeaders(
                                headersToDisplay,
                                tableData = targetDistanceShotTableData,
                                clubData = clubData,
                            ) + headersWithExtraConfig
                        }
                        solriNoTable(
                            widthConfig = widthConfig,
                            headersToDisplayInitialized = headers,
                            headersToUnitLabels = headersToUnitLabels,
                            typeSpecificData = typeSpecificData,
                            tableData = targetDistanceShotTableData,
                            expandedList = targetDistanceExpandedList,
                            clubData = clubData,
                            shotTableSortType = targetDistanceSortType,
                            shotTableSortDirection = targetDistanceSortDirection,
                            selectedShots = selectedShots,
                            isTableEditModeEnabled = isTableEditModeEnabled,
                            headerToDisplayValues = headerToDisplayValues,
                            onSelectSingleTableRow = onSelectSingleTableRow,
                            onExpandedItemsChange = { targetDistanceExpandedList.swapList(it) },
                            onSortTypeHeaderClick = {
                                onHeaderClick(
                                    TableType.TARGET_DISTANCE,
                                    it,
                                )
                            },
                            onRateShot = onRateShot,
                            onShowSwingVideo = onShowSwingVideo,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Copies the chosen headers, orders them by the order of the shot metrics, and drops optional
 * columns that no shot has data for.
 */
private fun getVisibleHeaders(
    headersToDisplay: List<HeaderType>,
    tableData: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    clubData: List<SolriNoClubData>,
): ArrayList<HeaderType> {
    // Works on a copy so the caller's list is never reordered or shortened.
    val visibleHeaders = ArrayList(headersToDisplay)
    // Group headers are ignored; only shot rows count.
    val shotDataList = tableData.flatMap { it.second }
    // groupBy keeps keys in the order they first appear across the rows, which sets the column
    // order below.
    val headerToValuesMap = shotDataList
        .flatMap { it.headerToRawMetricValues.entries }
        .groupBy(
            keySelector = { it.key },
            valueTransform = { it.value.toFloat() },
        )
        .filter { it.value.isNotEmpty() }
    // Headers that appear in no row's metrics are missing from this list.
    val headerTypes = headerToValuesMap.map { it.key }
    // Order the headers by where their values first appear in the shot data
    visibleHeaders.sortBy {
        // A header with no metric value gets -1 and moves to the front, and the sort is stable.
        // Example: chosen [VIDEO, CLUB, NOTE] with rows listing NOTE then VIDEO gives CLUB -1,
        // NOTE 0, VIDEO 1, so the order is [CLUB, NOTE, VIDEO].
        headerTypes.indexOf(it)
    }
    // VIDEO is dropped when no row has a VIDEO key, even one with an empty value.
    val shouldHideVideoColumn = shotDataList.none { it.headerToRawMetricValues.containsKey(HeaderType.VIDEO) }
    if (shouldHideVideoColumn) {
        visibleHeaders.remove(HeaderType.VIDEO)
    }
    // NOTE follows the same key-presence rule as VIDEO.
    val shouldHideNoteColumn = shotDataList.none { it.headerToRawMetricValues.containsKey(HeaderType.NOTE) }
    if (shouldHideNoteColumn) {
        visibleHeaders.remove(HeaderType.NOTE)
    }
    // CLUB stays if at least one row's clubId matches a club in clubData.
    val shouldHideClubTypeColumn = shotDataList
        .mapNotNull { shot -> clubData.firstOrNull { club -> club.id == shot.clubId } }
        .isEmpty()
    if (shouldHideClubTypeColumn) {
        visibleHeaders.remove(HeaderType.CLUB)
    }
    // NICKNAME stays only if some row has non-empty notes; null and empty notes both count as
    // none.
    val shouldHideNameTypeColumn = shotDataList.none { it.notes?.isNotEmpty() == true }
    if (shouldHideNameTypeColumn) {
        visibleHeaders.remove(HeaderType.NICKNAME)
    }
    // BRAND_MODEL stays only if some row has a non-empty clubName.
    val shouldHideBrandModelColumn = shotDataList.none { it.clubName?.isNotEmpty() == true }
    if (shouldHideBrandModelColumn) {
        visibleHeaders.remove(HeaderType.BRAND_MODEL)
    }
    // With no rows, all five optional columns above are removed and the rest keep their chosen
    // order, since every index is -1.
    return visibleHeaders
}

/**
 * Remembers a saveable list of expanded flags, one per table group. The list is recreated
 * when the group keys change and is saved under [key].
 */
@Composable
private fun rememberExpandedStateList(
    key: String,
    groups: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
): SnapshotStateList<Boolean> {
    // The list of group keys is used as the saveable key, so a change that keeps the same keys in
    // the same order keeps the current flags.
    val groupsHashCode = remember(groups) {
        groups.map { (header, _) -> header.key }
    }
    // key also names the Bundle entry, so each table's flags are stored under their own name.
    val saver = Saver<SnapshotStateList<Boolean>, Bundle>(
        save = { list -> Bundle().apply { putBooleanArray(key, list.toBooleanArray()) } },
        restore = { bundle -> bundle.getBooleanArray(key)?.toList()?.toMutableStateList() },
    )
    // When the keys change a new list is made, one collapsed flag per group; if no Bundle entry
    // can be read, restore returns null and this initial list is used.
    return rememberSaveable(groupsHashCode, saver = saver) {
        groups.map { false }.toMutableStateList()
    }
}

/** Replaces the flags with the table's new ones, in the same state list. */
private fun SnapshotStateList<Boolean>.swapList(flags: List<Boolean>) {
    // Clears and refills the same state list, so the instance held by rememberSaveable stays in
    // use; afterwards its size equals the size of flags.
    clear()
    addAll(flags)
}
