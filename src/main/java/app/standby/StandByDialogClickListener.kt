/*
 * Handles the launch monitor stand-by dialog's button: action 0 wakes the unit and closes the
 * dialog, while any other action opens a wake-up info dialog for the device and then closes this
 * one.
 */
package app.standby

import android.content.DialogInterface
import android.os.Bundle
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.fragments.dialog.LaunchMonitorStandByDialog
import com.garmin.android.apps.golf.ui.fragments.dialog.LaunchMonitorWakeUpInfoDialog

class StandByDialogClickListener(
    private val dialog: LaunchMonitorStandByDialog,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                // The wake request goes out before the dialog is dismissed, using the unit id held
                // by the dialog.
                SolriNoSessionManager.getInstance().wakeUp(dialog.unitId)
                dialog.dialog?.dismiss()
            }
            else -> {
                val activity = dialog.activity
                // The info dialog is shown only when an activity is attached and the device name
                // is non-null; otherwise just the dismiss below runs.
                activity?.let {
                    dialog.deviceName?.let { deviceName ->
                        val wakeUpInfoDialog = LaunchMonitorWakeUpInfoDialog()
                        val args = Bundle(1)
                        args.putString("EXTRA_DEVICE_NAME", deviceName)
                        wakeUpInfoDialog.arguments = args
                        wakeUpInfoDialog.show(it.getSupportFragmentManager(), "LaunchMonitorStandByDialog")
                    }
                }
                dialog.dialog?.dismiss()
            }
        }
    }
}
