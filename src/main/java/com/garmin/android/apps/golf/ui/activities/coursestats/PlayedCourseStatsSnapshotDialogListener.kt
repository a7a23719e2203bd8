/*
 * Handles the snapshot dialog buttons. Positive reloads course stats, negative reverts the layout
 * version to fallbackVersion, and both dismiss and clear the activity's dialog.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment

internal class PlayedCourseStatsSnapshotDialogListener(
    private val activity: PlayedCourseStatsDetailsActivity
) : ErrorDialogFragment.ButtonClickListener {
    override fun onPositiveClick() {
        // Uses the id of the currently selected stats, and falls back to the activity's
        // courseGlobalId when nothing is selected yet.
        activity.loadCourseStats(
            activity.selectedCourseStats?.courseGlobalId ?: activity.courseGlobalId, activity.courseStatsRequestParams
        )
        activity.dialog?.dismiss()
        activity.dialog = null
    }

    override fun onNegativeClick() {
        // Declining restores the previous layout version instead of keeping the one that triggered
        // the dialog.
        activity.selectedCourseLayoutVersion = activity.fallbackVersion
        activity.dialog?.dismiss()
        activity.dialog = null
    }
}
