package com.garmin.android.devicewifisettings.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dialog.AlertTitleWrapListener

/**
 * [AlertDialog.Builder] that sets an on-show listener on every dialog it creates.
 */
open class AlertDialogADABuilder(context: Context) : AlertDialog.Builder(
    context
) {
    final override fun create(): androidx.appcompat.app.AlertDialog {
        val alertDialog: androidx.appcompat.app.AlertDialog = super.create()
        // Attached on every create; final so a subclass can't build a dialog without this
        // listener.
        alertDialog.setOnShowListener(AlertTitleWrapListener(alertDialog, 0))
        return alertDialog
    }
}
