/*
 * Builds the navigation destination that shows the invite-player screen, choosing how to set up
 * its view model from the route arguments. When both "leaderboardId" and "numOfInvitee" parse as
 * numbers, the view model is built from those ids and back navigation goes through a remembered
 * dispatcher. Otherwise the invitee list is read from the tournament settings view model owned by
 * the previous back-stack entry. Each row click is then mirrored into that settings model, so both
 * screens keep the same invitees.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.v3.activity.tournament.InvitePlayerScreen
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.InvitePlayerViewModel
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.InvitePlayerViewModelFactory
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.ScreenState
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.TournamentSettingsViewModel
import app.compose.CallbackDispatcher
import kotlin.jvm.internal.Ref

/**
 * Both arguments arrive as strings; an argument that is missing or not a number parses to null,
 * which selects the first branch.
 */
fun InvitePlayerScreenContent(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val leaderboardTypeId: Long?
        val numOfInvitee: Int?
        val backStackArguments = backStackEntry.arguments
        leaderboardTypeId = backStackArguments?.getString("leaderboardId")?.toLongOrNull()
        numOfInvitee = backStackArguments?.getString("numOfInvitee")?.toIntOrNull()

        if (numOfInvitee == null || leaderboardTypeId == null) {
            // Without route arguments the already invited players come from the previous screen's tournament settings
            val tournamentSettingsViewModel = Ref.ObjectRef<TournamentSettingsViewModel>()
            // Passing the previous entry as the owner returns that screen's existing settings view
            // model instead of a new one; remembering it per backStackEntry keeps the owner fixed
            // across recompositions, and with no previous entry the holder stays null.
            navController.previousBackStackEntry?.let {
                tournamentSettingsViewModel.element =
                    viewModel<TournamentSettingsViewModel>(
                        remember(backStackEntry) { it }
                    )
            }

            // Any null step leaves invitePlayers null; the factory only matters the first time
            // this view model is created.
            val invitePlayers = tournamentSettingsViewModel.element?.state?.value?.inviteeList?.toTypedArray()
            val viewModel = viewModel<InvitePlayerViewModel>(
                factory = InvitePlayerViewModelFactory(
                    invitees = invitePlayers
                )
            )

            InvitePlayerScreen(
                invitePlayerScreenData = viewModel.uiState.value,
                onCloseNameSearch = remember(viewModel) { { viewModel.setScreenState(ScreenState.Connection) } },
                onSubmitNameSearch = remember(viewModel) { { name: String -> viewModel.searchUserByName(name) } },
                onLoadNextNameSearchPage = remember(viewModel) { { viewModel.loadNextUserSearch() } },
                // No tournament exists yet, so the settings screen's invitee list changes along with this screen's lists.
                onUserRowClick = { player, hasAccepted, listType ->
                    viewModel.invitePlayer(player, hasAccepted, listType)
                    tournamentSettingsViewModel.element?.setPlayerInvited(player, hasAccepted)
                },
                onNavigateBack = { navController.popBackStack() }
            )
        } else {
            // Here the view model is created from the parsed route values, with no link to the
            // settings screen.
            val viewModel = viewModel<InvitePlayerViewModel>(
                factory = InvitePlayerViewModelFactory(
                    tournamentId = leaderboardTypeId,
                    groupNumber = numOfInvitee
                )
            )
            // Keyed on navController and viewModel, so recomposition reuses the same dispatcher
            // instead of building a new one.
            val onBack = remember(navController, viewModel) { CallbackDispatcher(27, navController, viewModel) }
            InvitePlayerScreen(
                invitePlayerScreenData = viewModel.uiState.value,
                onCloseNameSearch = remember(viewModel) { { viewModel.setScreenState(ScreenState.Connection) } },
                onSubmitNameSearch = remember(viewModel) { { name: String -> viewModel.searchUserByName(name) } },
                onLoadNextNameSearchPage = remember(viewModel) { { viewModel.loadNextUserSearch() } },
                onUserRowClick = remember(viewModel) { { player, hasAccepted, listType -> viewModel.invitePlayer(player, hasAccepted, listType) } },
                onNavigateBack = { onBack() }
            )
        }
    }
