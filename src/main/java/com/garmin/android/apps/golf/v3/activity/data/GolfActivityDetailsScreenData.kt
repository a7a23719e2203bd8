/*
 * Holds the whole state of a golf activity details screen as one immutable value: the loaded data
 * sections, several loading flags, and enum states for deletion, page loading, comments and
 * scorecard saving. Every field has a default, so a no-argument instance describes an empty, idle
 * screen.
 */
package com.garmin.android.apps.golf.v3.activity.data

import com.garmin.android.apps.golf.v3.activity.enums.ActivityDeletionState
import com.garmin.android.apps.golf.v3.activity.enums.CommentState
import com.garmin.android.apps.golf.v3.activity.enums.PageLoadingState
import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState

/**
 * As a data class it is updated with copy, which keeps every field that is not named. The nullable
 * lists and summaries default to null rather than to empty, so a null section can be told apart
 * from an empty one.
 */
data class GolfActivityDetailsScreenData(
    val golfActivityData: GolfActivityData = GolfActivityData(),
    val playersRoundScoringSummary: List<PlayerSummaryScoringData>? = null,
    val performanceStats: PerformanceStats? = null,
    val latestComments: List<CommentData>? = null,
    val leaderboardLoading: Boolean = false,
    val leaderboardSummaryData: LeaderboardSummaryData? = null,
    val activityDeletionState: ActivityDeletionState = ActivityDeletionState.None,
    val pageLoadingState: PageLoadingState = PageLoadingState.None,
    val holeShotsLoading: Boolean = false,
    val holeShotsDataExists: Boolean = false,
    val nextPageCommentDataExists: Boolean = false,
    val scorecardLoading: Boolean = false,
    val hasNetworkError: Boolean = false,
    val commentState: CommentState = CommentState.None,
    val scorecardSavingState: ScorecardSavingState = ScorecardSavingState.None,
    val inProgress: Boolean = false,
    val commentsLoading: Boolean = false,
    val shareInProgress: Boolean = false,
    val isRefreshing: Boolean = false,
)
