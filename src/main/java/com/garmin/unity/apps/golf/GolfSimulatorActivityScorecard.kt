package com.garmin.unity.apps.golf

import com.garmin.android.apps.golf.golfsimulator.GolfSimScorecardStrategy
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayScorecardSummaryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Uploads game results for the scorecard flow and optionally launches the play scorecard summary activity.
 *
 * @param launchActivity when true, opens [PlayScorecardSummaryActivity] in the context of [activity].
 * @param activity host simulator activity used to parse the results and as launch context.
 * @param payloadJson serialized game results.
 */
internal suspend fun CoroutineScope.viewScorecard(
    launchActivity: Boolean,
    activity: GolfSimulatorActivity,
    payloadJson: String
) {
    // Results are always uploaded, and the upload waits for parsing to finish.
    val holeResult = async { activity.toGolfSimResult(payloadJson) }
    GolfSimScorecardStrategy.uploadHoleResults(holeResult.await())
    // When false, only the upload happens and no screen opens.
    if (launchActivity) {
        // Passes true, unlike showScorecardSummary, which passes false.
        PlayScorecardSummaryActivity.launch(activity, true)
    }
}
