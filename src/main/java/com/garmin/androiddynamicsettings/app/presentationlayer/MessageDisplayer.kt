/*
 * Tracks the last dialog shown through it, dismissing that one before showing the next.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.app.Dialog

class MessageDisplayer {
    var currentDialog: Dialog? = null

    fun showDialog(dialog: Dialog) {
        currentDialog?.dismiss()
        currentDialog = dialog
        dialog.show()
    }
}
