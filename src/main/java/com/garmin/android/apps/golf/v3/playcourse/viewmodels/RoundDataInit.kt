package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.data.sumHoleAdjustments
import com.garmin.android.apps.golf.v3.playcourse.data.HoleStat
import com.garmin.android.apps.golf.v3.startActivity.enums.ShareScorecardOption
import com.garmin.android.apps.golf.util.error
import com.garmin.fit.GolfRoundType
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * Loads the leaderboard id (optional) and sets a GolfRoundData object for the ActivityRoundViewModel. Then loads the
 * front and back nine courses and updates the views.
 *
 * @param scorecardId the scorecard ID to map for this round's data; -1 skips the leaderboard lookup.
 * @param wrapper the scorecards of the round, looked up by user profile id.
 * @param shareDuring share during round
 * @param shareAfter share after round
 * @param holes the holes of the round.
 * @param includeToStats whether to include data to stats or not
 * @param roundType the type of the round
 */
internal suspend fun ActivityRoundViewModel.roundDataInit(
    scorecardId: Long?,
    wrapper: FitScorecardWrapper?,
    shareDuring: Boolean,
    shareAfter: Boolean,
    holes: ArrayList<HoleStat>,
    includeToStats: Boolean,
    roundType: GolfRoundType
) {
    var leaderboardId: Long? = null

    // A null id and -1 both skip the lookup, leaving leaderboardId null.
    if (scorecardId != null && scorecardId != -1L) {
        when (val leaderboardResult = leaderboardManager.getScorecardLeaderboard(scorecardId)) {
            is RetrofitResult.Success -> leaderboardId = leaderboardResult.value.leaderboard.id
            is RetrofitResult.Error -> {
                error("ActivityRoundViewModel", "Failed to get scorecard leaderboard.")
                // This is not fatal. We can still post the scorecard. Just don't have leaderboardId
            }
        }
    }

    val scorecard = wrapper?.scorecardsByUser?.get(profileId)

    // If roundData holds no value yet, copy is not called and it stays null, so none of these
    // fields are stored.
    roundData.value = roundData.value?.copy(
        scorecardId = scorecardId,
        leaderboardId = leaderboardId,
        holes = holes,
        roundScore = if (scorecard?.courseHoleInfos != null && scorecard.playerHoleStats != null) {
            // Only this user's scorecard counts. Without it, or without either hole list, the
            // score is 0.
            sumHoleAdjustments(scorecard.courseHoleInfos, scorecard.playerHoleStats)
        } else {
            0
        },
        shareOption = when (shareDuring to shareAfter) {
            true to true -> ShareScorecardOption.DURING_AND_AFTER
            false to true -> ShareScorecardOption.AFTER
            false to false -> ShareScorecardOption.NOT_NOW
            else -> {
                warn("ShareScorecardOption", "Invalid combination, default to AFTER.")
                ShareScorecardOption.AFTER
            }
        },
        includeToStats = includeToStats,
        roundType = roundType
    )

    // supervisorScope keeps one failed load from cancelling the other. await still rethrows that
    // failure, so updateViews is then skipped.
    supervisorScope {
        val frontNineJob =
            frontId?.let { frontNineCourseId -> async { refreshFrontNineCourseDetails(this@roundDataInit, frontNineCourseId.toInt()) } }
        val backNineJob =
            backId?.let { backNineCourseId -> async { refreshBackNineCourseDetails(this@roundDataInit, backNineCourseId.toInt()) } }

        // Both loads run at once. Loading is cleared and views refreshed only after both finish.
        frontNineJob?.await()
        backNineJob?.await()
        // Loading is only cleared when a front nine was loaded and loading is still shown.
        if (frontId != null && loadingLiveData.value == true) {
            loadingLiveData.value = false
        }
        updateViews()
    }
}
