/*
 * Switches an AppCompat alert dialog's title view out of single-line mode when the dialog is
 * shown, so a long title can wrap.
 */
package app.dialog

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.R

// Lets the alert title wrap onto several lines once the dialog is shown.
class AlertTitleWrapListener(val dialog: AlertDialog, val kind: Int = 0) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // Both branches run the same steps, so every kind value gives the same result.
        when (kind) {
            0 -> {
                val title: TextView? = dialog.findViewById(R.id.alertTitle)
                // When no title view is found, the dialog stays unchanged.
                if (title != null) {
                    title.setSingleLine(false)
                }
            }

            else -> {
                val title: TextView? = dialog.findViewById(R.id.alertTitle)
                if (title != null) {
                    title.setSingleLine(false)
                }
            }
        }
    }
}
