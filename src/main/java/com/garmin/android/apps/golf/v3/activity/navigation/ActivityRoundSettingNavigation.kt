/*
 * Registers the round-setting destination in a navigation graph. It reads the launch and
 * round-setting data that the previous back-stack entry left in its saved state, and builds a view
 * model from the setting data. It then renders the setting screen from the view model's setting,
 * loading and saving state. Rule, tee, handicap and live-scoring choices go to the view model, and
 * saving sends the scorecard id with the chosen tee name and handicap. The saving state is written
 * back into the current entry's saved state under its own key.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.v3.activity.ActivityRoundSettingScreen
import com.garmin.android.apps.golf.v3.activity.ActivityRoundSettingViewModel
import com.garmin.android.apps.golf.v3.activity.ActivityRoundSettingViewModelFactory
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData
import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState
import com.garmin.android.apps.golf.v3.ui.common.addStandardNavPadding
import com.garmin.fit.GolfScoringType

fun NavGraphBuilder.activityRoundSettingScreen(navController: NavController) {
    composable("activity_round_setting_route") {
        // The data is read from the entry below this one on the back stack, so it must be set
        // there before navigating here; with no previous entry both reads yield null.
        val savedStateHandle = navController.previousBackStackEntry?.savedStateHandle
        val launchData = savedStateHandle?.get<ActivityLaunchData>("golf_activity_launch_data_handle_key")
        val roundSettingData =
            savedStateHandle?.get<ActivityRoundSettingData>("golf_activity_round_setting_data_handle_key")

        // Both values are handed over by the previous screen; nothing is shown without them.
        if (launchData == null || roundSettingData == null) return@composable

        val scorecardId = launchData.scorecardId

        // Inside a navigation destination the view model is kept per back-stack entry, so the
        // factory, and with it roundSettingData, only matters when the instance is first created;
        // later compositions reuse that instance.
        val viewModel = viewModel<ActivityRoundSettingViewModel>(
            factory = ActivityRoundSettingViewModelFactory(
                roundSettingData
            )
        )

        // The setting state is read through value, while loading and saving are LiveData observed
        // as Compose state, starting at false and None.
        val state = viewModel.settingStateView.value
        val scorecardSavingState = viewModel.savingStateView.observeAsState(
            initial = ScorecardSavingState.None
        )
        val settingLoading = viewModel.loadingStateView.observeAsState(false)

        // The tee index and list are captured from the current composition's state, so a save uses
        // the selection shown at that time.
        val selectTeeBoxIndex = state.selectTeeBoxIndex
        val teeBoxList = state.teeBoxes

        // The handicap is required for every scoring type except SCRAMBLE.
        val hcpMandatory = state.scoreType != GolfScoringType.SCRAMBLE

        Box(
            modifier = Modifier.addStandardNavPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            ActivityRoundSettingScreen(
                settingLoading.value,
                false,
                state,
                null,
                isHcpMandatory = hcpMandatory,
                hcpEditable = false,
                savingState = scorecardSavingState.value,
                onBodyClick = { },
                onSaveRoundData = {
                    // Saving patches the scorecard: the chosen tee box's name (none when the index is
                    // outside the list) and the handicap.
                    viewModel.editScorecard(
                        scorecardId,
                        selectTeeBoxIndex?.let { teeBoxList.getOrNull(it) }?.Name,
                        state.handicap
                    )
                },
                onBackBtnClick = { navController.navigateUp() },
                onCloseClick = { navController.popBackStack() },
                onHcpReset = { },
                onFrontRearSelected = { },
                onRuleSelected = viewModel::setRuleValue,
                onTeeSelected = { index -> RoundSettingUpdater(viewModel, 4).invoke(index) },
                onHcpSelected = { handicap -> RoundSettingUpdater(viewModel, 0).invoke(handicap) },
                onOutInSelected = { },
                onQuickScoreChanged = { },
                onSkinScoreChanged = { },
                // The round's share flag (shareScorecard, sent as publicRound) is its live scoring setting.
                onLiveScoringChanged = { shared -> RoundSettingUpdater(viewModel, 2).invoke(shared) },
                onClickBetterBallHelp = { },
                onClickStablefordHelp = { },
                onClickComboEditor = { }
            )
        }

        // Hands the current saving state over through this entry's saved state.
        LaunchedEffect(scorecardSavingState.value) {
            // The effect is keyed on the saving state, so it runs on first composition, writing
            // None, and again after each change.
            navController.currentBackStackEntry?.savedStateHandle?.set(
                "golf_activity_setting_saving_state_key",
                scorecardSavingState.value
            )
        }
    }
}
