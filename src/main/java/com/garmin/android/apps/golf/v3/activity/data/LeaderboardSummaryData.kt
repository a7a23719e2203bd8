/*
 * Collects what a leaderboard summary shows: each player's scoring row, the signed-in player's own
 * row when present, the player count, and names, images and player numbers for the top three
 * places. It also holds the finish time and whether the round or a golf-sim tournament is active.
 */
package com.garmin.android.apps.golf.v3.activity.data

import org.joda.time.DateTime

data class LeaderboardSummaryData(
    val playerScoringData: ArrayList<PlayerScoringData>,
    val signInPlayerScoringData: RankHandicapStrokeScoringData?,
    val date: String?,
    val playerNum: Int,
    val firstPlaceRepresentativeProfileImage: String?,
    val firstPlaceRepresentativeName: String,
    val firstPlacePlayerNumber: Int,
    val finishTime: DateTime?,
    val secondPlaceRepresentativeProfileImage: String?,
    val secondPlaceRepresentativeName: String?,
    val secondPlacePlayerNumber: Int,
    val thirdPlaceRepresentativeProfileImage: String?,
    val thirdPlaceRepresentativeName: String?,
    val thirdPlacePlayerNumber: Int,
    val isRoundActive: Boolean = false,
    val isGolfSimTournamentActivity: Boolean
)
