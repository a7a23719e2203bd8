/*
 * Shows a cancellable notice whose title and message are built from the device name in the
 * arguments. Its single OK button passes this fragment and code 22 to DialogClickListener2.
 */
package com.garmin.android.apps.golf.ui.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.golf.click.DialogClickListener2
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder

class LaunchMonitorWakeUpInfoDialog : DialogFragment() {
    companion object {
        private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"
    }

    private lateinit var mContext: Context
    private var deviceName: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no EXTRA_DEVICE_NAME key, deviceName stays null, and getString then
        // formats that null into the title and message.
        arguments?.let {
            deviceName = it.getString(EXTRA_DEVICE_NAME)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialogADABuilder(mContext, 0)
            .setCancelable(true)
            .setTitle(getString(R.string.golf_title_waking_up_device, deviceName))
            .setMessage(getString(R.string.golf_desc_wakeup_device_tip, deviceName))
            .setPositiveButton(R.string.lbl_ok, DialogClickListener2(this, 22))
            .create()
    }
}
