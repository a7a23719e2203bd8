/*
 * Looks up the leaderboard for a scorecard id through findScorecardLeaderboard.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

suspend fun findLeaderboardWithSummaryDto(scorecardId: Long) =
    findScorecardLeaderboard(scorecardId)
