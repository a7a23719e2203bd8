/*
 * Hosts the tournament settings destination: it gets a view model, logs an analytics event once on
 * entry, and renders the settings screen from the view model's current state. Text edits,
 * creation, error dismissal and player removal go to the view model, while inviting players and
 * going back go through the nav controller.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.v3.activity.tournament.TournamentSettingsScreen
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.TournamentSettingsViewModel

/**
 * Holds only the nav controller and is called like a function from a composable destination.
 */
internal class TournamentSettingsNavContent(
    private val navController: NavController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {

        // Without a key, this returns one instance per view model store owner, so recomposition
        // reuses the same view model.
        val viewModel = viewModel<TournamentSettingsViewModel>()

        // Logs the screen opening once when the screen enters composition
        LaunchedEffect(Unit) {
            FirebaseEvent.logEvent(
                navController.context,
                "Start_Activity_tournament_roundSettings",
                "TournamentSettingsScreen"
            )
        }

        // Only the value read at this point is passed to the screen for this composition.
        val tournamentSettingsState = viewModel.state.value

        TournamentSettingsScreen(
            tournamentSettingsData = tournamentSettingsState,
            onTournamentNameChange = viewModel::updateTournamentName,
            onCreateTournamentClick = viewModel::createTournament,
            // Without route arguments the invite screen reads the invitees from this screen's view model.
            onInvitePlayersClick = { navController.navigateToInvitePlayer(null, null) },
            onNavigateBack = navController::popBackStack,
            onDismissGeneralErrorDialog = viewModel::resetScreenState,
            onRemovePlayerClick = { viewModel.setPlayerInvited(it, false) }
        )
    }
}
