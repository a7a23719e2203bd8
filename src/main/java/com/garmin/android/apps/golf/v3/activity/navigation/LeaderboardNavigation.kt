/*
 * Registers the full leaderboard destination, whose route carries the leaderboard id. It builds
 * the leaderboard view model from that id and passes the current screen state to the screen. Row
 * clicks and next-page loads go to objects remembered per view model.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.CallbackTransform
import com.garmin.android.apps.golf.v3.ComposeStateSupplier
import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState
import com.garmin.android.apps.golf.v3.activity.leaderboard.FullLeaderboardScreen
import com.garmin.android.apps.golf.v3.activity.leaderboard.FullLeaderboardViewModel
import com.garmin.android.apps.golf.v3.activity.leaderboard.FullLeaderboardViewModelFactory

fun NavGraphBuilder.fullLeaderboardScreen(navController: NavController) {
    composable("full_leaderboard_route/{leaderboardId}") { backStackEntry ->
        val leaderboardIdOpt = backStackEntry.arguments?.getString("leaderboardId")?.toLongOrNull()
        // If the id is missing or not a number, the destination draws nothing.
        leaderboardIdOpt?.let { leaderboardId ->
            val viewModel: FullLeaderboardViewModel = viewModel(factory = FullLeaderboardViewModelFactory(leaderboardId))
            // Despite its name, this is the current value of screenStateRef and is passed to the
            // screen as screenData.
            val isGarminWatchConnected = viewModel.screenStateRef.value
            // Remembering per view model reuses one instance across recompositions.
            val listener = remember(viewModel) { CallbackTransform(viewModel, 14) }
            val supplier = remember(viewModel) { ComposeStateSupplier(viewModel, 9) }

            FullLeaderboardScreen(
                screenData = isGarminWatchConnected,
                onClickLeaderboardRow = { listener(it) },
                onLoadNextPage = { supplier() },
                onNavigateBack = { navController.popBackStack() },
                onClearPageState = {
                    viewModel.screenState.value = viewModel.screenState.value.copy(pageState = LeaderboardPageState.None)
                }
            )
        }
    }
}
