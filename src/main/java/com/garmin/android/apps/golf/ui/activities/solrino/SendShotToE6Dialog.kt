/*
 * Shows an alert with a single OK button saying the shot was not saved, giving the E6 reason.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder

fun showShotNotSavedDialog(activity: SolriNoActivity) {
    // The shown dialog is kept in fifthDialog; the OK click goes to a SolriNoDialogClickListener
    // built with the value 11.
    activity.fifthDialog = AlertDialogADABuilder(activity, 0)
        .setPositiveButton(R.string.lbl_ok, SolriNoDialogClickListener(activity, 11))
        .setTitle(R.string.golf_lbl_shot_not_saved)
        .setMessage(R.string.golf_msg_shot_not_saved_e6_reason)
        .show()
}
