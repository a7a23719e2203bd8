/*
 * Renders the invited players screen for one navigation back stack entry. The "leaderboardId"
 * argument is read as a string and parsed to a Long. The view model is built by a factory that
 * carries that id, and its current UI state goes to the screen. The screen also gets callbacks for
 * loading the next leaderboard page and for popping the back stack.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.v3.activity.leaderboard.InvitedPlayersScreen
import com.garmin.android.apps.golf.v3.activity.leaderboard.InvitedPlayersViewModel
import com.garmin.android.apps.golf.v3.activity.leaderboard.InvitedPlayersViewModelFactory

/**
 * Destination for the invited players leaderboard.
 **/
class InvitedPlayersDestination(private val navController: NavController) {

    @Composable
    fun AnimatedContentScope.Content(navBackStackEntry: NavBackStackEntry) {
        val leaderboardIdArg: String? = navBackStackEntry.arguments?.getString("leaderboardId")
        // A missing argument or a non-numeric one such as "abc" gives null here, and then nothing
        // is composed for this entry.
        val leaderboardId: Long? = leaderboardIdArg?.toLongOrNull()
        if (leaderboardId != null) {
            val invitedPlayersViewModel: InvitedPlayersViewModel =
                viewModel<InvitedPlayersViewModel>(factory = InvitedPlayersViewModelFactory(leaderboardId))
            val invitedPlayersUiState = invitedPlayersViewModel.uiState.value
            InvitedPlayersScreen(
                invitedPlayersUiState,
                invitedPlayersViewModel::loadNextLeaderboardPage,
                navController::popBackStack,
            )
        }
    }
}
