/*
 * Lets a dialog button run a ConsentActivityAction and then dismiss the dialog, whichever button
 * was pressed.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import android.content.DialogInterface

class CallbackClickListener(
    private val callback: ConsentActivityAction
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        callback()
        dialog.dismiss()
    }
}
