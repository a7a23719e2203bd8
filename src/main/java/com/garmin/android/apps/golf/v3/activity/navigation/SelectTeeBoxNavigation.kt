/*
 * Registers the tee-box picker destination, which reuses the round-setting view model owned by the
 * screen beneath it. It reads the selected index and tee boxes from that model's state and passes
 * a new choice to RoundSettingUpdater, so the screen below sees the change after popping back.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.v3.activity.ActivityRoundSettingViewModel
import com.garmin.android.apps.golf.v3.activity.SelectTeeBoxScreen

fun NavGraphBuilder.selectTeeBoxScreen(navController: NavController) {
    composable("select_tee_box_route") {
        // With no previous entry the destination returns early and draws nothing.
        val backStackEntry: NavBackStackEntry =
            navController.previousBackStackEntry ?: return@composable
        // Owned by the previous entry, so this shares that entry's view model instance instead of
        // creating one for the picker.
        val activityRoundSettingViewModel = viewModel<ActivityRoundSettingViewModel>(
            viewModelStoreOwner = remember(it) { backStackEntry },
        )
        // Both values are read once per composition from the current state value.
        val selectTeeBoxIndex = activityRoundSettingViewModel.settingStateView.value.selectTeeBoxIndex
        val teeBoxes = activityRoundSettingViewModel.settingStateView.value.teeBoxes
        SelectTeeBoxScreen(
            isLoading = false,
            selectedIndex = selectTeeBoxIndex,
            teeBoxList = teeBoxes,
            onChangeTeeBoxIndex = { index ->
                RoundSettingUpdater(activityRoundSettingViewModel, 4).invoke(index)
            },
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
