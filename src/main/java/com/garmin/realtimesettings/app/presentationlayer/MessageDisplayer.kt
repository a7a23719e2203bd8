package com.garmin.realtimesettings.app.presentationlayer

import android.app.Activity
import android.app.Dialog

import com.garmin.realtimesettings.app.util.LogUtil

/**
 * Used for displaying error messages to the user.
 */
class MessageDisplayer {

    private val logger = LogUtil("MessageDisplayer")

    /** The dialog shown last; its hosts dismiss it when they are destroyed. */
    var dialog: Dialog? = null

    /**
     * Shows the dialog with a specified owner of [displayActivity].
     *
     * @param displayActivity the owner and display context of the [dialog].
     * @param dialog the dialog to show to the user.
     */
    fun showDialog(displayActivity: Activity, dialog: Dialog) {
        dialog.setOwnerActivity(displayActivity)
        // Only one dialog is tracked. The previous one is dismissed even when the new one ends up
        // not shown.
        this.dialog?.dismiss()
        this.dialog = null

        val ownerActivity = dialog.ownerActivity
        // The dialog is shown and tracked only when its owner activity exists and is not
        // finishing. Otherwise the error is logged instead.
        if (ownerActivity != null && ownerActivity.isFinishing.not()) {
            this.dialog = dialog
            dialog.show()
        } else {
            logger.logError("Activity not known to display.", null)
        }
    }
}
