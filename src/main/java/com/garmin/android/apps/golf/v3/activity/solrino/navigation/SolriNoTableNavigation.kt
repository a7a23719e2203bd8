/*
 * Registers the shot-table destination in a navigation graph and builds its screen. Route
 * arguments feed a SolriNoTableViewModel factory, and the view model's flows are collected into
 * Compose state and handed by position to SolriNoTableScreen. Screen callbacks either write the
 * view model's sort flows or set local state holders, and each non-null holder shows one overlay:
 * the rate-shot sheet, the video sheet with an on-demand download, the edit-club sheet, or the
 * header edit list. Saves go through the view models, then the table is refreshed and the state
 * that opened the sheet is cleared.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.compose.ui.state.ToggleableState
import com.garmin.android.apps.golf.biz.retrofit.SolriNoRetrofitManager
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoVideoDownloadViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.RateShotBottomSheetData
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.RateShotBottomSheet
import com.garmin.android.apps.golf.util.SolriNoStatMetricFormattingUtil
import com.garmin.android.apps.golf.util.error as e
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoSessionSummaryEditList
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoTableEditClubBottomSheet
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoTableScreen
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderType
import com.garmin.android.apps.golf.v3.activity.solrino.SortDirection
import com.garmin.android.apps.golf.v3.activity.solrino.SummaryRowType
import com.garmin.android.apps.golf.v3.activity.solrino.TableType
import com.garmin.android.apps.golf.v3.activity.solrino.swingvideo.SolriNoVideoPlaybackBottomSheet
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoEditViewModel
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoTableViewModel
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoTableViewModelFactory
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import java.io.File
import kotlinx.coroutines.launch
import lambdas.LambdaDispatcher

/**
 * Declared on NavGraphBuilder so a graph definition can add this destination; navController is
 * used to go back and is handed to the dispatcher when shots are passed up.
 */
fun NavGraphBuilder.solriNoTableScreen(navController: NavController) {
    // All three segments are path arguments, so a navigation must fill each one, for example
    // driving_range_table_route/abc/12/someType.
    composable(
        route = "driving_range_table_route/{clientKey}/{numShots}/{type}",
        arguments = listOf(
            navArgument("clientKey") {
                type = NavType.StringType
            },
            navArgument("numShots") {
                type = NavType.IntType
            },
            navArgument("type") {
                type = NavType.StringType
            }
        )
    ) { backStackEntry ->
        val clientKey = backStackEntry.arguments?.getString("clientKey")
        // These are null only when the entry has no argument bundle; the factory call below
        // replaces them with defaults.
        val numShots = backStackEntry.arguments?.getInt("numShots")
        val type = backStackEntry.arguments?.getString("type")

        val activity = LocalActivity.current
        val context = LocalContext.current

        // Scoped to the activity, so destinations of the same activity share this instance rather
        // than each back-stack entry getting its own.
        val activityViewModel: ActivityViewModel = viewModel(activity)

        // Missing arguments become empty strings and zero shots, so the factory always gets
        // non-null values. The factory is only used when the view model is first created; later
        // recompositions reuse the existing instance.
        val viewModel = viewModel<SolriNoTableViewModel>(
            factory = SolriNoTableViewModelFactory(
                clientKey ?: "",
                numShots ?: 0,
                type ?: ""
            )
        )

        val editViewModel: SolriNoEditViewModel = viewModel()

        val coroutineScope = rememberCoroutineScope()

        // The initial values show until each flow first emits: the screen opens loading, the club
        // table starts sorted by SHOT ascending and the target table starts unsorted.
        val isLoading by viewModel.isLoading.collectAsState(true)
        val tableRows by viewModel.visibleColumns.collectAsState(emptyList())
        val headerValues by viewModel.columnLabels.collectAsState(emptyMap())
        val summaryRows by viewModel.clubTableData.collectAsState(emptyList())
        val sortHeader by viewModel.clubHeaderType.collectAsState(HeaderType.SHOT)
        val sortDirection by viewModel.clubSortDirection.collectAsState(SortDirection.ASCENDING)
        val subHeaderRows by viewModel.targetDistanceTableData.collectAsState(emptyList())
        val targetSortHeader by viewModel.targetHeaderType.collectAsState(HeaderType.NONE)
        val targetSortDirection by viewModel.targetSortDirection.collectAsState(SortDirection.NONE)
        // collectAsState without an initial value only accepts a StateFlow, so tableType,
        // checkedShotIds and deselectedShotIds must stay StateFlows.
        val tableType by viewModel.tableType.collectAsState()
        val clubRows by viewModel.clubs.collectAsState(emptyList())
        // The shots checked in the table, and the shots selected in the edit sheet
        val checkedShotIds by viewModel.checkedShotIds.collectAsState()
        // The size of this set decides multiClubs when the edit-club sheet opens.
        val editShotIds by viewModel.deselectedShotIds.collectAsState()

        // rememberSaveable keeps the rate sheet, edit list and pending row edit across activity
        // recreation; the video clip below uses plain remember, so an open video closes on
        // recreation.
        val rateShotDataState = rememberSaveable { mutableStateOf<RateShotBottomSheetData?>(null) }
        // Video path, clip key and clip index of the swing video to play
        val videoClipState = remember { mutableStateOf<Triple<String, String, Int>?>(null) }
        val showEditListState = rememberSaveable { mutableStateOf(false) }
        val editSummaryRowState = rememberSaveable { mutableStateOf<Set<Int>?>(null) }

        val typeSpecificData = viewModel.typeSpecificData

        // Returns null when the header maps to no stat, and the screen call then falls back to an
        // empty value with no unit. DISTANCE_TARGET is formatted as TOTAL_DISTANCE. Both
        // formatting calls get the same metric and units, and their last flag is false only for
        // consistency rows.
        val onHeaderFormatted: (HeaderType, SummaryRowType, Double?) -> Pair<String, String>? = { header, rowType, value ->
            val metric = value?.toFloat()
            val stat: SolriNoStat? =
                if (header == HeaderType.DISTANCE_TARGET) SolriNoStat.TOTAL_DISTANCE else header.key

            stat?.let { overrideStat ->
                val displayValue = SolriNoStatMetricFormattingUtil.formatMetricValue(
                    metric,
                    overrideStat,
                    viewModel.golfDistanceUnit,
                    viewModel.golfElevationUnit,
                    viewModel.golfSpeedUnit,
                    true,
                    rowType != SummaryRowType.CONSISTENCY
                )

                // Unlike the value above, this asks for the labelled form only on average rows.
                val displayUnit = SolriNoStatMetricFormattingUtil.formatMetricWithLabel(
                    metric,
                    overrideStat,
                    viewModel.golfDistanceUnit,
                    viewModel.golfElevationUnit,
                    viewModel.golfSpeedUnit,
                    rowType == SummaryRowType.AVERAGE,
                    rowType != SummaryRowType.CONSISTENCY
                )

                // The when is exhaustive over SummaryRowType with two branches, so a new row type
                // needs a branch here. A consistency value of 3.0 gets the prefix character before
                // its formatted text; a null value keeps the bare formatted text.
                val formattedValue = when (rowType) {
                    SummaryRowType.AVERAGE -> {
                        displayValue
                    }
                    SummaryRowType.CONSISTENCY -> {
                        if (metric != null) {
                            "\u00b1$displayValue"
                        } else {
                            displayValue
                        }
                    }
                }

                formattedValue to displayUnit
            }
        }

        // Tapping the header already sorted ascending flips it to descending; any other tap sorts
        // ascending. For example SHOT ascending, tap SHOT gives descending, tap again gives
        // ascending, and tapping another header gives that header ascending. The branch goes by
        // ordinal, so reordering TableType's constants swaps which table a tap sorts.
        val onSortColumn: (TableType, HeaderType) -> Unit = { tableType: TableType, headerType: HeaderType ->
            when (tableType.ordinal) {
                0 -> {
                    val currentHeader = viewModel.clubHeaderType.value
                    val currentDirection = viewModel.clubSortDirection.value
                    val direction =
                        if (headerType == currentHeader && currentDirection == SortDirection.ASCENDING) {
                            SortDirection.DESCENDING
                        } else {
                            SortDirection.ASCENDING
                        }
                    // Writing the view model's flows directly makes the collected sortHeader and
                    // sortDirection above recompose the screen.
                    viewModel.clubHeaderType.value = headerType
                    viewModel.clubSortDirection.value = direction
                }
                // The target table starts at NONE, so its first tap on any header sorts ascending.
                1 -> {
                    val currentHeader = viewModel.targetHeaderType.value
                    val currentDirection = viewModel.targetSortDirection.value
                    val direction =
                        if (headerType == currentHeader && currentDirection == SortDirection.ASCENDING) {
                            SortDirection.DESCENDING
                        } else {
                            SortDirection.ASCENDING
                        }
                    viewModel.targetHeaderType.value = headerType
                    viewModel.targetSortDirection.value = direction
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // The callbacks are positional and must stay in the order of SolriNoTableScreen's
        // parameters.
        SolriNoTableScreen(
            isLoading,
            tableType,
            tableRows,
            headerValues,
            typeSpecificData,
            summaryRows,
            sortHeader,
            sortDirection,
            subHeaderRows,
            targetSortHeader,
            targetSortDirection,
            clubRows,
            { header, rowType, value -> onHeaderFormatted(header, rowType, value) ?: ("" to null) },
            checkedShotIds,
            editShotIds,
            onSortColumn,
            { navController.popBackStack() },
            { shots -> LambdaDispatcher(viewModel, activityViewModel, navController, 18).invoke(shots) },
            // The view model keeps no edit-mode state; the sheet opens on the screen's own flag.
            { },
            { shots -> editSummaryRowState.value = shots },
            // A row's box edits the shots picked in Edit while the sheet is open, the table's selection otherwise;
            // the row hands on its new checked state
            { inEdit, isChecked, row ->
                viewModel.toggleSelection(inEdit, if (isChecked) ToggleableState.On else ToggleableState.Off, listOf(row))
            },
            // The table passes the row's id, its client shot key and its rating; the sheet opens
            // with that row's note.
            { rowId, shotKey, tag ->
                val note = (summaryRows + subHeaderRows).flatMap { it.second }.firstOrNull { it.id == rowId }?.notes
                // The note is searched across club and target rows by id; the first match wins,
                // and an unknown id opens the sheet with a null note.
                rateShotDataState.value = RateShotBottomSheetData(FullLaunchDataDTO(shotKey), note, tag)
            },
            { videoPath, clipKey, clipIndex -> videoClipState.value = Triple(videoPath, clipKey, clipIndex) },
            { showEditListState.value = true },
            { tab -> viewModel.onTabSelectionChange(tab) }
        )

        // The sheet stays while the state is non-null. The save coroutine runs in the
        // composition's scope, so it is cancelled if this destination leaves composition.
        rateShotDataState.value?.let { value: RateShotBottomSheetData ->
            RateShotBottomSheet(
                value,
                { rateShotDataState.value = null },
                { data ->
                    coroutineScope.launch {
                        // Only a shot with a client key can be written; otherwise an error is
                        // logged and nothing is saved.
                        val clientShotKey = data.shot?.clientShotKey
                        if (clientShotKey != null) {
                            SolriNoTableViewModel.updateShotTag(
                                data.shotTag,
                                data.shotNote,
                                context,
                                clientShotKey,
                                viewModel.clientKey
                            )
                            // This follows the update call in the same coroutine, so the reload
                            // starts only after updateShotTag returns.
                            viewModel.refreshSolriNoTableData()
                        } else {
                            e("SolriNoTableNavigation", "RateShotBottomSheet.onSave: Null shot key.")
                        }
                        // Cleared in both branches, so the sheet closes whether or not a write
                        // happened.
                        rateShotDataState.value = null
                    }
                }
            )
        }

        videoClipState.value?.let { (videoPath, clipKey, clipIndex) ->

            // Created here so it is scoped to the current view model store
            val videoViewModel: SolriNoVideoDownloadViewModel = viewModel()

            val videoContext = LocalContext.current

            val loading = rememberSaveable { mutableStateOf(false) }
            // produceState has no keys, so its block runs once while this clip's block stays
            // composed. requested becomes true right away when the file exists, or after the
            // download call returns, and only then is the player shown.
            val requested by produceState(initialValue = false) {
                // Downloads the clip only when it is not stored locally yet
                if (!File(videoPath).exists()) {
                    loading.value = true
                    SolriNoRetrofitManager.getInstance().downloadVideoClip(videoContext, clipKey, clipIndex)
                    // The spinner flag is cleared before requested turns true, so spinner and
                    // player do not show together.
                    loading.value = false
                }
                value = true
            }
            if (requested) {
                SolriNoVideoPlaybackBottomSheet(onDismiss = { videoClipState.value = null }, videoPath = videoPath)
            }
            if (loading.value) {
                GolfLoadingIndicator(true)
            }
        }

        // data holds the shot numbers the screen handed over for editing.
        editSummaryRowState.value?.let { data ->

            val allShots: List<ShotTableRowData> = summaryRows
                .flatMap {
                    it.second
                }

            val shotsByClub: Map<Long?, List<ShotTableRowData>> = allShots
                .groupBy { row ->
                    row.clubId
                }

            // A club is preselected only when every summary shot has the same clubId, null
            // counting as one key. Clubs 5, 5 and 7 give two keys and no preselection; no shots
            // give zero keys and also none.
            val clubId = if (shotsByClub.keys.size == 1) {
                shotsByClub.keys.first()
            } else {
                null
            }

            // This is decided by the number of shots selected for editing, not by the clubs found
            // in the summary rows.
            val multiClubs = editShotIds.size > 1

            val title = viewModel.typeSpecificData.type

            // The LiveData is null until its first value, shown meanwhile as an empty club list.
            val clubInfos = editViewModel.clubInfos.observeAsState().value ?: emptyList()

            SolriNoTableEditClubBottomSheet(
                clubId,
                title,
                clubInfos,
                { newClub ->
                    // The selected shots' client keys go to the save; a sheet closed without a
                    // club saves nothing.
                    val clientShotKeys = allShots.filter { data.contains(it.shotNumber) }.map { it.clientShotKey }.toSet()
                    // Shots are matched by shotNumber only within summaryRows; data {2, 4} saves
                    // the client keys of rows numbered 2 and 4, as a set, so repeated keys
                    // collapse.
                    if (newClub != null) {
                        // The refresh is passed as a completion callback, while the sheet state
                        // below is cleared at once without waiting for the save.
                        editViewModel.onSaveEditClub(viewModel.clientKey, clientShotKeys, newClub) {
                            viewModel.refreshSolriNoTableData()
                        }
                    }
                    editSummaryRowState.value = null
                },
                { editSummaryRowState.value = null },
                multiClubs
            )
        } ?: run {

            // This branch runs only when no row edit is pending, so the edit list never sits under
            // the club sheet.
            if (showEditListState.value) {
                // Composed only while the list is visible, so system back closes the list instead
                // of leaving this destination.
                BackHandler {
                    showEditListState.value = false
                }

                SolriNoSessionSummaryEditList(
                    tableRows,
                    { showEditListState.value = false },
                    { rows ->
                        viewModel.saveDataTableHeaders(rows)
                        // The headers are saved first and the list then closes; cancel closes it
                        // without saving.
                        showEditListState.value = false
                    }
                )
            }
        }
    }
}
