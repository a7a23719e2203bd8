/*
 * Builds a Retry/Exit alert that drives the PairingActivity it is given. Retry stops any running
 * BLE scan, sets the step back to SEARCHING and shows the retry status text, while Exit finishes
 * the activity with result 0. The dialog is built once in init and kept in alertDialog, and the
 * builder acts as its own click listener.
 */
package com.garmin.android.apps.golf.deviceInteraction.dialog

import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder

/**
 * Both parameters are PairingActivity, but only activity is kept for the click handling.
 */
internal open class DeviceNotFoundDialog(context: PairingActivity, activity: PairingActivity) :
        AlertDialogADABuilder(context, 0), DialogInterface.OnClickListener {

    var alertDialog: AlertDialog? = null
    val pairingActivity: PairingActivity

    init {
        pairingActivity = activity
        this.setTitle("Device not found")
        var productName: String = "Approach G80"
        this.setMessage(if (TextUtils.isEmpty(productName))
            ""
        else
            productName)
        this.setPositiveButton("Retry", this)
        this.setNegativeButton("Exit", this)
        // create() comes after the title, message and both buttons are set, so the built dialog
        // has all of them.
        alertDialog = this.create()
    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // The dialog is dismissed before the branch, so it closes for every button.
        dialogInterface.dismiss()
        when (i) {
            AlertDialog.BUTTON_POSITIVE -> {
                // bleScanner is nullable, so stopScan runs only when a scanner exists.
                val scanner = PairingActivity.bleScanner
                if (scanner != null) {
                    scanner.stopScan()
                }

                pairingActivity.currentStep = PairingActivity.Steps.SEARCHING
                pairingActivity.setStatusText(pairingActivity.getString(R.string.common_retry))
            }
            AlertDialog.BUTTON_NEGATIVE -> pairingActivity.finishWithResult(0)
            else -> Unit
        }
    }
}
