/*
 * Composes the tournament's player view when multiplayer data exists, then whatever composable the
 * shared reference holds at that moment.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.tournament.MultiPlayerView
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlin.jvm.internal.Ref

private class TournamentPlayersContent(
    private val tournament: ActivityDataTournament,
    private val content: Ref.ObjectRef<(@Composable () -> Unit)?>,
) {
    @Composable
    operator fun invoke() {
        // When multiPlayerData is null the player view is skipped, but the extra content below
        // still renders.
        tournament.multiPlayerData?.let { multiPlayerData ->
            MultiPlayerView(
                modifier = Modifier.padding(top = DefaultDimensions.spacing.itemGap),
                players = multiPlayerData,
                0,
                playerCount = tournament.totalNumInvitees
            )
        }

        // The reference is read during composition, so the lambda stored in it then is the one
        // shown; a null element adds nothing.
        content.element?.invoke()
    }
}
