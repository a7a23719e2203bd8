/*
 * Registers the full-scorecard destination and a helper that opens it. The helper stores the
 * launch data and a show-score flag in the current back stack entry's saved state and then
 * navigates, so the destination finds both on its previous entry. The destination builds its
 * scorecard state from three view models: the round view model supplies the player's scorecard,
 * and the details view model turns the launch data and that scorecard into hole scores, screen
 * data and a scorecard table. A loading indicator shows until the table exists.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.ActivityViewModelFactory
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityDetailsScreenData
import com.garmin.android.apps.golf.v3.activity.data.hasPositiveStrokes
import com.garmin.android.apps.golf.v3.activity.data.isPlayerScoreCounted
import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState
import com.garmin.android.apps.golf.v3.activity.data.isSimulationRoundType
import com.garmin.android.apps.golf.v3.activity.scorecard.FullScorecardScreen
import com.garmin.android.apps.golf.v3.activity.viewmodels.golfActivityDetailsViewModel
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator

fun NavGraphBuilder.fullScorecardScreen(navController: NavController) {
    // If no launch data was stored under "golf_activity_data", the destination returns early and
    // draws nothing.
    composable("full_scorecard_route") { backstackEntry ->
        val activityLaunchData: ActivityLaunchData =
            navController.previousBackStackEntry?.savedStateHandle?.get<ActivityLaunchData>("golf_activity_data")
                ?: return@composable
        val activity = LocalActivity.current
        // Keyed on the activity, so the lookup reruns only when the activity changes; a null
        // activity makes the !! throw, which is caught and gives a null view model.
        val activityRoundViewModel = remember(activity) {
            try {
                ViewModelProvider(activity!!)[ActivityRoundViewModel::class.java]
            } catch (e: Exception) {
                null
            }
        }
        // With no round view model this is null, and the details view model is built without a
        // player scorecard.
        val playerScorecard: FitScorecardWrapper? = activityRoundViewModel?.run {
            val player by wrapperFlow.collectAsState()
            player
        }
        // Scoped to the activity rather than this back stack entry, so it is an instance that
        // outlives this screen.
        val activityViewModel = viewModel<ActivityViewModel>(
            viewModelStoreOwner = activity,
            factory = ActivityViewModelFactory(ActivityFilterType.ROUND),
            extras = activity?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
        )
        // Gets the back stack entry, controller, launch data and the player scorecard collected
        // above.
        val activityDetailsViewModel = golfActivityDetailsViewModel(
            backStackEntry = backstackEntry,
            navController = navController,
            activityLaunchData = activityLaunchData,
            fitScorecardWrapper = playerScorecard,
        )
        // Each collected flow recomposes this destination when it emits.
        val holeScores by activityDetailsViewModel.holeScores.collectAsState()
        val screenState by activityDetailsViewModel.screenData
        val scorecardTable by activityDetailsViewModel.scorecardTable.collectAsState()
        val scorecardId = activityLaunchData.scorecardId
        // Defaults to true when the flag was never stored.
        val showFullScorecardTotal =
            navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>("full_scorecard_show_score")
                ?: true
        // The screen data is cast to GolfActivityDetailsScreenData, so this branch requires that
        // type once a table is present.
        scorecardTable?.let { scorecard ->
            val activityRoundType =
                (screenState as GolfActivityDetailsScreenData).golfActivityData.activityRoundType
            val scorecardDetail = activityDetailsViewModel.getScorecardDetail()
            // Non-simulation rounds always count as finished; a simulation round is finished only
            // when isPlayerScoreCounted returns false, so a counted simulation score gives false.
            val scoringFinished = if (!activityRoundType.isSimulationRoundType()) {
                true
            } else {
                !isPlayerScoreCounted(
                    scorecard.scoringType,
                    scorecardDetail?.useStrokeCounting ?: false,
                    activityDetailsViewModel.playerScorecard.value.hasPositiveStrokes()
                )
            }
            FullScorecardScreen(
                scorecardTableData = scorecard,
                isDoubleCourse = scorecard.isDoubleCourseRound,
                holesList = holeScores,
                // The screen takes no total, shot-info or submit parameter, so showFullScorecardTotal,
                // scoringFinished and the scorecard submit are not handed on.
                // The screen offers its Edit menu item when not editable, as its title bar reads it.
                isEditable = false,
                scorecardSavingState = (screenState as GolfActivityDetailsScreenData).scorecardSavingState,
                onSaveEditedScorecard = activityDetailsViewModel::editScorecardHoles,
                onDismissSaveScorecardAlert = { activityDetailsViewModel.setScorecardSavingState(ScorecardSavingState.None) },
                onNavigateBack = { navController.popBackStack() }
            )
        } ?: GolfLoadingIndicator()
    }
}


/**
 * Order matters: the values go into the current entry before navigate, which makes that entry the
 * destination's previous entry, where they are read back.
 */
fun NavController.navigateToFullScorecard(
    activityLaunchData: ActivityLaunchData,
    showScore: Boolean,
) {
    this.currentBackStackEntry?.savedStateHandle?.apply {
        set("golf_activity_data", activityLaunchData)
        set("full_scorecard_show_score", showScore)
    }
    this.navigate("full_scorecard_route")
}
