package com.garmin.android.apps.golf.ui.activities.coursestats

import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment

/**
 * The buttons of the error dialog shown when the played courses could not be loaded: retry loads
 * the first page again, and both buttons close the dialog.
 */
class PlayedCoursesRetryListener(private val activity: PlayedCoursesListActivity) :
    ErrorDialogFragment.ButtonClickListener {

    override fun onPositiveClick() {
        PlayedCoursesListActivity.fetchCoursesPlayed(activity)
        dismissDialog()
    }

    override fun onNegativeClick() {
        dismissDialog()
    }

    private fun dismissDialog() {
        activity.errorDialogFragment?.dismiss()
        activity.errorDialogFragment = null
    }
}
