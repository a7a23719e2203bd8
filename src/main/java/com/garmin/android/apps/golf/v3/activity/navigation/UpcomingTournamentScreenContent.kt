/*
 * Composes the upcoming tournament screen from a tournament stored in the previous back stack
 * entry's saved state under upcoming_tournament_activity. With no previous entry or no stored
 * tournament, nothing is drawn. It builds display data from the tournament, logs a start-activity
 * analytics event, and wires callbacks to the invite, invited-players and back routes. The player
 * list and invitee count come from this entry's own saved state once the invite screen has handed
 * players back.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityData
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.apps.golf.v3.activity.tournament.UpcomingTournamentScreen

internal class UpcomingTournamentScreenContent(
    private val navController: NavController,
) {

    @androidx.compose.runtime.Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val previousEntry = navController.previousBackStackEntry
        val savedStateHandle = previousEntry?.savedStateHandle
        if (savedStateHandle != null) {
            val tournament =
                savedStateHandle.get<ActivityDataTournament>("upcoming_tournament_activity")
            if (tournament != null) {
                val tournamentId = tournament.id
                // Keyed on the tournament, so the event logs on first composition and again only
                // when a different tournament is read; recomposition alone does not log it again.
                androidx.compose.runtime.LaunchedEffect(tournament) {
                    ButtonAnalytics.logEvent(ButtonAnalytics.StartActivityTournament, "UpcomingTournamentScreen", null)
                }
                // Players handed back by the invite screen take precedence over the stored ones
                val passedPlayers = entry.savedStateHandle.get<List<PlayerInvitationData>>("tournament_players")
                val players = passedPlayers ?: tournament.playerInvitationData ?: emptyList()
                // For example, 3 players handed back give a count of 3 even if the tournament
                // reported 5. Without handed-back players, the tournament's own count is used, and
                // if neither source has a list, an empty list is shown.
                val totalNumInvitees = if (passedPlayers != null) passedPlayers.size else tournament.totalNumInvitees
                // The club and course fields take the tournament's course and secondary course
                // names. The round type is the localized stroke play string, or empty if the
                // lookup returns null.
                val activityDTO = GolfActivityData(
                    isDraft = false,
                    tournamentId = tournamentId,
                    clubName = tournament.courseName,
                    courseName = tournament.secondaryCourseName,
                    roundXName = tournament.name,
                    startTime = tournament.startTimeText,
                    roundType = GolfUtility.getRoundTypeString(
                        GarminGolfApplication.Companion.getInstance().applicationContext, "stroke_play"
                    ) ?: "",
                    activityRoundType = ActivityRoundType.GOLF_ROUND,
                )
                // Only the tournament owner may invite, and when no players were handed back, the
                // invited count can differ from the size of the players list.
                UpcomingTournamentScreen(

                    golfActivityData = activityDTO,
                    players = players,
                    invitedCount = totalNumInvitees,
                    canInvite = tournament.isTournamentOwner,
                    onNavigateToInvitePlayers = remember(tournament, players, totalNumInvitees, navController) {
                        // The remember keys match the captured values, so the callback is rebuilt
                        // with the current players and count whenever any of them changes. Both
                        // route arguments are given, so the invite screen loads this tournament.
                        { navController.navigateToInvitePlayer(tournamentId, totalNumInvitees) }
                    },
                    onNavigateToViewPlayers = remember(navController, tournamentId) {
                        { navController.navigate("invited_players_route/$tournamentId") }
                    },
                    onNavigateBack = remember(navController) {
                        { navController.popBackStack(); Unit }
                    }
                )

            }
        }
    }
}
