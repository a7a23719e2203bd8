/*
 * Handles the two buttons of the error dialog on the played-courses screen. The positive button
 * re-requests the first page of played courses through
 * PlayedCoursesListActivity.fetchCoursesPlayed. Both buttons dismiss the activity's current dialog
 * and clear its reference.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment

internal class CoursesPlayedRetryClickListener(private val activity: PlayedCoursesListActivity) :
    ErrorDialogFragment.ButtonClickListener {

    override fun onNegativeClick() {
        activity.errorDialogFragment?.let { fragment ->
            fragment.dismiss()
            activity.errorDialogFragment = null
        }
    }

    override fun onPositiveClick() {
        PlayedCoursesListActivity.fetchCoursesPlayed(activity)
        activity.errorDialogFragment?.let { fragment ->
            fragment.dismiss()
            activity.errorDialogFragment = null
        }
    }
}
