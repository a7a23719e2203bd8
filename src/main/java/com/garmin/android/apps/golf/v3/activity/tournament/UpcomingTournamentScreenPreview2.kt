package com.garmin.android.apps.golf.v3.activity.tournament

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityData
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType

// Preview of the upcoming tournament screen with sample tournament data and two invited players.
@PreviewLightDark
@Composable
private fun UpcomingTournamentScreenPreview2() {
    val activityRoundType = ActivityRoundType.GOLF_ROUND
    // The callbacks are empty lambdas, so taps in the preview do nothing. invitedCount is 2,
    // the same as the number of entries in players, and canInvite is true.
    UpcomingTournamentScreen(
        golfActivityData = GolfActivityData(
            true,
            -1L,
            "Taipei Golf Course",
            null,
            "March Tournament",
            "March 29, 2024",
            "Stroke Play",
        ),
        players = listOf(
            PlayerInvitationData(
                -1L,
                "Alex",
                "Alex Carter",
                null,
                null,
            ),
            PlayerInvitationData(
                -1L,
                "Sam",
                "Sam Brooks",
                null,
                null,
            )
        ),
        invitedCount = 2,
        canInvite = true,
        onNavigateToInvitePlayers = {},
        onNavigateBack = {},
        onNavigateToViewPlayers = {}
    )
}
