/*
 * Reacts to a background operation that returns a game id by resuming a golf simulator game and
 * restarting round tracking for the same course and scorecard. onResults keeps the id and
 * onComplete acts on it, so a result must arrive before completion, or nothing is launched. The
 * launch depends only on whether an id was received, not on the status value.
 */
package com.garmin.android.apps.golf.ui.activities

import android.content.Intent
import com.garmin.android.apps.golf.golfsimulator.GolfSimLaunchMode
import com.garmin.android.apps.golf.golfsimulator.model.SimResumeInfo
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.unity.apps.golf.GolfSimulatorActivity

class GolfSimRoundOptionsResultListener(val info: SimResumeInfo.GolfSimResumeInfo, val activity: GolfSimRoundOptionsActivity) : BizOperation.BizOperationResultListener<Any> {

    private var gameId: String? = null

    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
        // True only for a leaderboard id above zero, and false when it is null.
        val supportsLeaderboard = info.golfSimLeaderboardId?.let { it > 0 } ?: false
        gameId?.run {
            GolfSimulatorActivity.startActivity(activity, GolfSimLaunchMode.RESUME_GAME, this, supportsLeaderboard)

            val courseId = info.courseId
            val scorecardId = info.scorecardId
            Intent(activity, ScorecardService::class.java).apply {
                putExtra(ScorecardService.EXTRA_GLOBAL_COURSE_ID, courseId)
                putExtra(ScorecardService.EXTRA_CACHED_SCORECARD_ID, scorecardId)
                action = "action.resume.round"
            }.also {
                activity.startService(it)
            }
        }
    }

    override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
        // Results of any other type are ignored, leaving any earlier id in place.
        if (data is String) {
            this.gameId = data
        }
    }
}
