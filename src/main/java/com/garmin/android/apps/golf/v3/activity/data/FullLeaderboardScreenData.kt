package com.garmin.android.apps.golf.v3.activity.data

import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState

/**
 * Data class for the full leaderboard screen
 */
data class FullLeaderboardScreenData(
    val playersLeaderboardData: List<RankThruScoringData> = emptyList(),
    val scorecardData: Map<Long, LeaderboardScorecard> = emptyMap(),
    val isGolfSimTournamentActivity: Boolean = false,
    val signInUserLeaderboardData: RankThruScoringData? = null,
    // The index of the signed-in user's score entry in the [playersLeaderboardData].
    val signInUserIndexInPlayerList: Int? = null,
    val pageState : LeaderboardPageState = LeaderboardPageState.None,
    // Whether a next page exists for the leaderboard.
    val hasNextPage: Boolean = false
)
