/*
 * Registers the driving range details destination in a navigation graph. On entry it takes the
 * practice session left in the previous back stack entry's saved state. It builds a session view
 * model for this entry and reaches a list view model scoped to the hosting activity. It refreshes
 * the session once and maps the session view model's LiveData into SolriNoDetailsScreenData for
 * the screen. The screen's callbacks lead back into those view models or into navigation, and a
 * successful deletion updates the shared list and leaves the screen.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.CallbackTransform
import com.garmin.android.apps.golf.v3.ComposeStateSupplier
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.ActivityViewModelFactory
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.SolriNoDetailsScreenData
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoDetailsScreen
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoViewModel
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoViewModelFactory
import com.garmin.android.apps.golf.v3.activity.enums.ActivityDeletionState
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType

fun NavGraphBuilder.addSolriNoDetailsRoute(navController: NavController, windowSizeClass: WindowSizeClass) {
    composable(route = "golf_driving_range_details_route") {
        // The practice data is handed over by the previous screen through its saved state.
        val previousBackStackEntry = navController.previousBackStackEntry
        // This is null when there is no previous entry or nothing was stored under the key, and
        // then the destination draws nothing.
        val data =
            previousBackStackEntry?.savedStateHandle?.get<ActivityDataPractice>("golf_driving_range_data")

        data?.let { activity ->
            val factory = SolriNoViewModelFactory(activity)
            // The default owner here is this back stack entry, so the factory only runs the first
            // time. Recompositions reuse the same view model until the entry is popped.
            val viewModel: SolriNoViewModel = viewModel(factory = factory)
            val currentActivity = LocalActivity.current
            val factory2 = ActivityViewModelFactory(ActivityFilterType.PRACTICE)
            // This one is scoped to the activity rather than the entry, so it outlives this screen
            // and is the instance whose list gets the removal below.
            val viewModel2 =
                viewModel<ActivityViewModel>(factory = factory2, viewModelStoreOwner = currentActivity)
            // This reads None until the LiveData first emits, so the effect below does not mistake
            // a missing value for a result.
            val deletionState = viewModel.deletionStateLive.observeAsState(ActivityDeletionState.None)

            // The effect is keyed on the state value, so it restarts on every change, and only
            // Success removes the session and pops back.
            LaunchedEffect(deletionState.value) {
                if (deletionState.value == ActivityDeletionState.Success) {
                    viewModel2.removeActivityById(activity.displayId)
                    navController.popBackStack()
                }
            }

            // The Unit key runs this once each time the destination enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                viewModel.refreshSolriNoActivityData()
            }
            // Each field observes its own LiveData. Null values fall back to defaults:
            // initializing stays true until loading is known, lists are empty, and the export
            // flags are false.
            SolriNoDetailsScreen(
                data = SolriNoDetailsScreenData(
                    windowSizeClass = windowSizeClass,
                    id = activity.id,
                    initializing = viewModel.isLoadingState.observeAsState().value ?: true,
                    deletionState = viewModel.deletionStateLive.observeAsState().value
                        ?: ActivityDeletionState.None,
                    type = activity.type,
                    startTimeText = activity.startTimeText,
                    summaryCardData = viewModel.summaryCardState.observeAsState().value,
                    ballSpeedChartData = viewModel.ballSpeedChartState.observeAsState().value,
                    ballSpeedChartSelectedClubData = viewModel.ballSpeedAnnotationState.observeAsState().value,
                    puttingTempoCardData = viewModel.puttingTempoCardsState.observeAsState().value,
                    targetCardData = viewModel.targetCardsState.observeAsState().value,
                    tempoTargetCardDataList = viewModel.tempoTargetCardsState.observeAsState().value,
                    clubs = viewModel.clubDataState.observeAsState().value ?: listOf(),
                    shots = viewModel.shotsState.observeAsState().value ?: listOf(),
                    exportToCsvInProgress = viewModel.isExportingState.observeAsState().value ?: false,
                    exportToCsvShowError = viewModel.exportErrorState.observeAsState().value ?: false,
                    exportToCsvFile = viewModel.exportedFileState.observeAsState().value,
                ) {
                    // This trailing lambda clears all three export values together so the screen
                    // returns to its idle export state. postValue updates them asynchronously
                    // rather than in this frame.
                    viewModel.isExporting.postValue(false)
                    viewModel.exportError.postValue(false)
                    viewModel.exportedFile.postValue(null)
                },
                onNavigateBack = { navController.popBackStack() },
                // The table route carries the session key, its shot count and its type
                onClickViewTable = {
                    navController.navigate("driving_range_table_route/${activity.clientKey}/${activity.numShots}/${activity.type}")
                },
                onClickViewSession = { ComposeStateSupplier(activity, 8).invoke() },
                onClickExportToCsv = { viewModel.exportCSVFile() },
                onClickDelete = { viewModel.deleteSolriNoSession(activity.clientKey) },
                onDismissDeletionError = { viewModel.dismissDeletionError() },
                onSelectBallSpeedChartClub = { CallbackTransform(viewModel, 11).invoke(it) },
            )
        }
    }
}
