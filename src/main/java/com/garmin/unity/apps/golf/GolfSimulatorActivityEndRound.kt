package com.garmin.unity.apps.golf

import com.garmin.android.apps.golf.golfsimulator.GolfSimScorecardStrategy
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayScorecardSummaryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Finishes the current simulator round: hands the parsed results to the scorecard strategy,
 * ends the client session if there is one, then terminates and shows the scorecard summary.
 *
 * @param activity simulator activity holding the session state.
 * @param payloadJson serialized round results.
 */
internal suspend fun CoroutineScope.endRound(activity: GolfSimulatorActivity, payloadJson: String) {
    // Parsing runs as a child of the receiver scope but is awaited at once, so the upload always
    // gets a fully parsed result and a parse failure stops the round before anything is uploaded.
    val holeResult = async { activity.toGolfSimResult(payloadJson) }
    GolfSimScorecardStrategy.uploadHoleResults(holeResult.await())
    // A null session key skips ending the session, but the summary is still shown.
    activity.mClientSessionKey?.let { sessionKey ->
        SolriNoSessionManager.Companion.getInstance().endSession(sessionKey)
    }
    // The summary opens only from this callback, after the upload and the session end.
    activity.terminateSafelyAndExecute {
        showScorecardSummary(activity)
    }
}

/**
 * Opens [PlayScorecardSummaryActivity] after the round has been finalized.
 *
 * @param activity sim activity used as launch context.
 */
internal fun showScorecardSummary(activity: GolfSimulatorActivity) {
    // Passes false, unlike viewScorecard, which passes true.
    PlayScorecardSummaryActivity.launch(activity, false)
}
