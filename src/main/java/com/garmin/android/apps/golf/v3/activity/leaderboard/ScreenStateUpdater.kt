/*
 * Runs one of three actions, chosen by mode. Mode 0 treats the target as invited-players screen
 * data and the argument as a lazy list scope, adding one InvitedPlayersItem for each invited
 * player. Mode 1 uses the full leaderboard view model, and every other mode uses the invited
 * players view model. In both, a Boolean argument sets pageState to LoadingNextPage when true and
 * None when false. A target or argument of the wrong type throws ClassCastException at the cast.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.lazy.LazyListScope
import com.garmin.android.apps.golf.v3.activity.data.InvitedPlayersScreenData
import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState

class ScreenStateUpdater(val target: Any, val mode: Int) : (Any) -> Unit {
    override fun invoke(argument: Any) {
        when (mode) {
            0 ->
                with ((target as InvitedPlayersScreenData)) {
                    val t = (argument as LazyListScope)
                    t.items(invitedPlayers.size) { k -> InvitedPlayersItem(this@with, k) }
                }

            1 -> {
                val t = target as FullLeaderboardViewModel
                val bool = argument as Boolean
                val loadingNextPage =  fun(
                    v: Boolean
                ): LeaderboardPageState {
                    val t = if (v) {
                       LeaderboardPageState.LoadingNextPage
                    } else {
                        LeaderboardPageState.None
                    }
                    return t
                }
                // copy keeps every other field of the current state and replaces only pageState.
                t.screenState.value = t.screenState.value.copy(pageState = loadingNextPage(bool))
            }
            else -> {
                val t = target as InvitedPlayersViewModel
                val bool = argument as Boolean
                val loadingNextPage =  fun(
                    v: Boolean
                ): LeaderboardPageState {
                    val t = if (v) {
                        LeaderboardPageState.LoadingNextPage
                    } else {
                        LeaderboardPageState.None
                    }
                    return t
                }
                t.uiState.value = t.uiState.value.copy(pageState = loadingNextPage(bool))
            }
        }
    }
}
