/*
 * Extension functions that turn a LeaderboardStandingDTO into leaderboard row models. Both
 * converters share the large-image lookup and display-name resolution, then fill defaults for
 * missing scoring fields.
 */
package com.garmin.android.apps.golf.v3.activity.data

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingDTO

/**
 * Returns the url of the large profile image, or null if there is none.
 */
fun LeaderboardStandingDTO.getLargeImageUrl(): String? {
    val image = UserBizMgr.filterMatchingImageSize(playerImageUrls, "LARGE")
    return image?.url
}

/**
 * Returns the playerName or, if missing, the playerDisplayName; anonymous players get the private user label.
 */
fun LeaderboardStandingDTO.getDisplayName(): String{
    val defaultDisplayName = "Anonymous"
    val name = this.playerName ?: this.playerDisplayName
    return when (name) {
        // Only an exact "Anonymous" name is replaced by the localized private-user label; any
        // other name passes through unchanged.
        defaultDisplayName -> GarminGolfApplication.appContext.getString(R.string.lbl_private_user)
        else -> name
    }
}

/**
 * Converts a LeaderboardStandingDTO to a RankThruScoringData.
 */
fun LeaderboardStandingDTO.toRankThruScoringData() : RankThruScoringData{
    // Unranked players get "NR", a missing hole count becomes "-", and profile and scorecard ids
    // are converted with toLong.
    return RankThruScoringData(
        profileId = this.playerProfileId.toLong(),
        profileImageUrl = this.getLargeImageUrl(),
        playerName = this.getDisplayName(),
        netScore = this.score,
        scorecardId = this.scorecardId.toLong(),
        ranking = this.rank ?: "NR",
        thruScore = this.holesCompleted?.toString() ?: "-"
    )
}

/**
 * Like toRankThruScoringData, but copies handicap and stroke totals instead of holes completed. A
 * missing course handicap becomes 0, missing strokes become -1, and scorecardId is passed on
 * without conversion.
 */
fun LeaderboardStandingDTO.toRankHandicapStrokeScoringData() : RankHandicapStrokeScoringData {
    return RankHandicapStrokeScoringData(
        profileId = this.playerProfileId.toLong(),
        profileImageUrl = this.getLargeImageUrl(),
        playerName = this.getDisplayName(),
        netScore = this.score,
        scorecardId = this.scorecardId,
        ranking = this.rank ?: "NR",
        handicap = this.courseHandicap ?: 0,
        netStroke = this.handicappedStrokes ?: -1,
        stroke = this.strokes ?: -1,
    )
}
