/*
 * Consumes every key event on the progress dialog; a back press closes both the dialog and the
 * activity, but only while the activity's progressCancelable flag is set.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyDismissListener(private val activity: SettingsBaseActivity) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (activity.progressCancelable && keyCode == KeyEvent.KEYCODE_BACK) {
            activity.logUtil.checkMessage("back pressed, dismissing dialog and activity")
            activity.progressDialog.dismiss()
            activity.finish()
        }
        return true
    }
}
