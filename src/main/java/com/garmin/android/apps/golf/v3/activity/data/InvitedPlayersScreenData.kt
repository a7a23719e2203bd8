/*
 * Holds the invited-players list, with its paging state and whether another page can be loaded.
 */
package com.garmin.android.apps.golf.v3.activity.data

import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState

data class InvitedPlayersScreenData(
    val invitedPlayers: List<InvitedPlayerData> = listOf(),
    val pageState: LeaderboardPageState = LeaderboardPageState.None,
    val hasNextPage : Boolean = false,
)
