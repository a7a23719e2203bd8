/*
 * Turns the activity's fetched scorecard details JSON into a ScorecardSummaryDTO and starts the
 * activity details screen with it. A loading indicator tagged LOADING_ID wraps the work, and it is
 * hidden both on the early return and after the screen starts.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Opens the golf activity details screen for the fetched scorecard, building up the scorecard
 * summary DTO from the scorecard details json.
 */
class PlayedCourseStatsSummaryRedirect(
    private val activity: PlayedCourseStatsDetailsActivity
) {
    /**
     * Must run after scorecardDetailsJson is populated on the activity; otherwise it logs an error
     * and does nothing else.
     */
    suspend fun redirect(coroutineScope: CoroutineScope) {
        activity.showLoadingIndicator(LOADING_ID)
        info(
            "PlayedCourseStats",
            "prepareSummaryDTOAndRedirect : coroutine running..."
        )
        val scorecardDetailsJson = activity.scorecardDetailsJson
        // The indicator is hidden before returning so that the early exit never leaves it showing.
        if (scorecardDetailsJson == null) {
            error(
                "PlayedCourseStats",
                "Scorecard Details Json DTO is null"
            )
            activity.hideLoadingIndicator(LOADING_ID)
            return
        }
        // Runs the mapping in the passed scope's coroutine context and returns the built summary
        // as the block's result.
        val scorecardDTO = withContext(coroutineScope.coroutineContext) {
            val scorecardSummaryDTO = ScorecardSummaryDTO()
            val scorecardDetail =
                scorecardDetailsJson.scorecardDetails[0].scorecard
            val courseSnapshotDTO =
                scorecardDetailsJson.courseSnapshots[0]
            scorecardSummaryDTO.playerProfileId =
                scorecardDetail.playerProfileId?.toLong()
            scorecardSummaryDTO.id = scorecardDetail.id?.toLong()
            scorecardSummaryDTO.roundInProgress = scorecardDetail.inProgress
            scorecardSummaryDTO.scoreType = scorecardDetail.scoreType
            scorecardSummaryDTO.startTime = scorecardDetail.startTime
            scorecardSummaryDTO.endTime = scorecardDetail.endTime
            scorecardSummaryDTO.typeScore = scorecardDetail.typeScore
            scorecardSummaryDTO.strokes = scorecardDetail.strokes
            scorecardSummaryDTO.handicappedStrokes =
                scorecardDetail.handicappedStrokes
            scorecardSummaryDTO.courseName = courseSnapshotDTO.name
            scorecardSummaryDTO
        }
        GolfActivityDetailsScreenActivity.start(activity.getActivity(), scorecardDTO)
        activity.hideLoadingIndicator(LOADING_ID)
    }

    companion object {
        /**
         * Shared id for the show and hide calls, so both must use this same value.
         */
        const val LOADING_ID: Int = 3
    }
}
