package app.standby

import android.content.DialogInterface
import com.garmin.android.apps.golf.ui.fragments.dialog.ConfirmationDialog

/**
 * The two buttons of [ConfirmationDialog]: kind 0 (positive) runs the dialog's callback, kind 1
 * (negative) only closes the dialog.
 */
class ConfirmationClickListener(private val dialog: ConfirmationDialog, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (kind) {
            0 -> dialog.mCallback.clearLocationData()
            else -> dialog.dismiss()
        }
    }
}
