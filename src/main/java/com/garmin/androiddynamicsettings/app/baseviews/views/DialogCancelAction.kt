/*
 * Dialog button callback that cancels the dialog whichever button was pressed.
 */
package com.garmin.androiddynamicsettings.app.baseviews.views

import android.content.DialogInterface

private object DialogCancelAction : (DialogInterface, Int) -> Unit
{
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
