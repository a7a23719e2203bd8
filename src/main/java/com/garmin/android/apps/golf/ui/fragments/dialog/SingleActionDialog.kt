package com.garmin.android.apps.golf.ui.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.golf.click.DialogClickListener2
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDetailsFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder

/**
 * Title and message are kept in the arguments Bundle, so the system can make the dialog again
 * (after a rotation or a restored process) with its no-argument constructor. The callback cannot be
 * kept there, so a dialog made again has none and its OK only closes it.
 */
open class SingleActionDialog() : DialogFragment() {

    var callback: DeviceDetailsFragment? = null

    constructor(title: String, message: String, callback: DeviceDetailsFragment) : this() {
        arguments = bundleOf("title" to title, "message" to message)
        this.callback = callback
    }

    internal val title: String? get() = requireArguments().getString("title")
    private val message: String? get() = requireArguments().getString("message")

    private lateinit var context: Context
    /**
     * The only button label, fixed to the OK string. No constructor parameter changes it.
     */
    private val positiveButtonTextId: Int = R.string.lbl_ok

    interface SingleActionDialogCallback {
        fun onPositiveButtonSelected(dialogTag: String?)
    }

    override fun onAttach(contextAttached: Context) {
        super.onAttach(contextAttached)
        this.context = contextAttached
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Not cancelable, so the OK button is the user's only way to close it.
        return AlertDialogADABuilder(context, 0)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonTextId, DialogClickListener2(this, 25))
            .create()
    }
}
