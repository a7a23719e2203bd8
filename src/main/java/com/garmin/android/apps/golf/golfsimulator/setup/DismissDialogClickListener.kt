/*
 * Turns a dialog button press into an action chosen by an integer code fixed at construction.
 * onClick hands every press to onDialogEvent, which switches on that code. Codes 0, 2–6, 8–11,
 * 16–28 and any unlisted value just dismiss the dialog. Codes 1 and 7 leave it open. Codes 12–15
 * pass the dialog and the pressed button on to static handlers of fragment classes.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.content.DialogInterface
import com.garmin.android.apps.golf.biz.managers.IndexedSupplier
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceCalibrationFragment
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceListFragment

class DismissDialogClickListener(@JvmField val action: Int) : DialogInterface.OnClickListener {

    /**
     * Ignores the supplier and always builds a listener with code 6, which dismisses the dialog on
     * any button.
     */
    constructor(supplier: IndexedSupplier) : this(6)

    /**
     * A plain dismiss fires for any button, because only codes 12–15 look at which.
     */
    private fun onDialogEvent(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> dialog.dismiss()
            // No action for this dialog.
            1 -> {}
            // Codes 2 and 3 dismiss the permission explanation and general error dialogs (as
            // BaseGolfActivity's own buttons do); 12-15 pass the pressed button index `which` on.
            2 -> dialog.dismiss()
            3 -> dialog.dismiss()
            4 -> dialog.dismiss()
            5 -> dialog.dismiss()
            6 -> dialog.dismiss()
            // No action for this dialog.
            7 -> {}
            8 -> dialog.dismiss()
            9 -> dialog.dismiss()
            10 -> dialog.dismiss()
            11 -> dialog.dismiss()
            12 -> BaseGolfFragment.onNoNetworkAlertClick(dialog, which)
            13 -> DeviceCalibrationFragment.onCancelDialogClick(dialog, which)
            14 -> DeviceListFragment.dismissDialog(dialog, which)
            15 -> DeviceListFragment.ignoreDialogClick(dialog, which)
            // Codes 16 through 28 behave exactly like the else branch below. The else branch also
            // catches negative codes and codes above 28.
            16 -> dialog.dismiss()
            17 -> dialog.dismiss()
            18 -> dialog.dismiss()
            19 -> dialog.dismiss()
            20 -> dialog.dismiss()
            21 -> dialog.dismiss()
            22 -> dialog.dismiss()
            23 -> dialog.dismiss()
            24 -> dialog.dismiss()
            25 -> dialog.dismiss()
            26 -> dialog.dismiss()
            27 -> dialog.dismiss()
            28 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

    /**
     * Button index which is passed through unchanged. Only the handlers for codes 12–15 receive
     * it.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        onDialogEvent(dialog, which)
    }
}
