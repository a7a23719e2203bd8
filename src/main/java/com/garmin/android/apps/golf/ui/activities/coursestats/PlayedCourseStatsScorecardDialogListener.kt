/*
 * Handles the scorecard dialog buttons. Positive fetches the scorecard of the longest drive's
 * first shot, and both buttons dismiss the activity's dialog and clear its reference.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment

internal class PlayedCourseStatsScorecardDialogListener(
    private val activity: PlayedCourseStatsDetailsActivity
) : ErrorDialogFragment.ButtonClickListener {
    override fun onPositiveClick() {
        // A null anywhere in the chain passes a null scorecard id to fetchScorecard.
        PlayedCourseStatsDetailsActivity.fetchScorecard(activity, activity.roundTypeStats?.longestDrive?.shots?.get(0)?.scorecardId)
        activity.dialog?.dismiss()
        activity.dialog = null
    }

    override fun onNegativeClick() {
        activity.dialog?.dismiss()
        activity.dialog = null
    }
}
