/*
 * Shows a prompt that cannot be cancelled, naming a device and offering a wake-up button and an
 * ignore button. newInstance stores the unit id and device name in the arguments. onCreate copies
 * them into the public fields. onCreateDialog builds the alert from the name and keeps it, so it
 * can hand back the same dialog while it is still showing.
 */
package com.garmin.android.apps.golf.ui.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.standby.StandByDialogClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder

class LaunchMonitorStandByDialog : DialogFragment() {
    companion object {
        private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"
        private const val EXTRA_UNIT_ID = "EXTRA_UNIT_ID"

        /**
         * The arguments Bundle survives re-creation, so the name and id still reach onCreate when
         * the system rebuilds the fragment with its no-argument constructor.
         */
        fun newInstance(unitId: Long, deviceName: String): LaunchMonitorStandByDialog {
            val fragment = LaunchMonitorStandByDialog()
            val args = Bundle(2)
            args.putString(EXTRA_DEVICE_NAME, deviceName)
            args.putLong(EXTRA_UNIT_ID, unitId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mContext: Context
    var deviceName: String? = null
    /**
     * Stays -1 when there are no arguments or the id key is missing.
     */
    var unitId: Long = -1L
    private var dialog: AlertDialog? = null

    /**
     * Clears the kept dialog so the next onCreateDialog builds a new one. It allows state loss so
     * that dismissing after the host has saved its state does not throw.
     */
    override fun dismiss() {
        getDialog()?.dismiss()
        dialog = null
        super.dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            deviceName = it.getString(EXTRA_DEVICE_NAME)
            unitId = it.getLong(EXTRA_UNIT_ID, -1L)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogADABuilder(mContext, 0)
        // Reuse the dialog that is already on screen
        if (dialog?.isShowing == true) {
            return dialog!!
        }

        dialog = builder.setCancelable(false)
            .setTitle(getString(R.string.golf_title_sleep_mode_wakeup, deviceName))
            .setMessage(getString(R.string.golf_desc_sleep_mode_wakeup, deviceName))
            .setPositiveButton(R.string.sensor_indicators_orca_wake_up, StandByDialogClickListener(this, 0))
            .setNegativeButton(R.string.connection_ignore_button, StandByDialogClickListener(this, 1))
            .create()
        dialog!!.setCanceledOnTouchOutside(false)
        return dialog!!
    }
}
