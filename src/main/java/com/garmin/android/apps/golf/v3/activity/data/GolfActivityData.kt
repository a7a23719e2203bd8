package com.garmin.android.apps.golf.v3.activity.data

import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType

/**
 * What the activity details and upcoming tournament screens show about one activity: its names,
 * texts and the ids it was launched with. Every field has a default, so the no-argument
 * constructor gives the empty state before the scorecard loads.
 */
data class GolfActivityData(
    val isDraft: Boolean = false,
    val tournamentId: Long? = null,
    val clubName: String? = null,
    val courseName: String? = null,
    val roundXName: String? = null,
    val title: String? = null,
    val startTime: String? = null,
    val roundType: String = "",
    val activityRoundType: ActivityRoundType = ActivityRoundType.GOLF_ROUND,
    val activityId: Long? = null,
    val isLiveRound: Boolean = false,
    val launchScorecardId: Long? = null,
    val launchLeaderboardId: Long? = null,
    val courseSubtitle: String? = null,
    val completeDateTimeText: String = "",
    val scoringTypeText: String = "",
    val teeBoxText: String = "",
)
