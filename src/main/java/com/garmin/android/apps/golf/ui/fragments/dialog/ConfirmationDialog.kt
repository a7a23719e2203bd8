package com.garmin.android.apps.golf.ui.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.standby.ConfirmationClickListener
import com.garmin.android.apps.golf.ui.activities.findmygear.ClearLocationDataCallback
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder

/**
 * Title, message, button texts and callback are held as constructor fields, not in the arguments
 * Bundle.
 */
class ConfirmationDialog(
    private val mTitleText: String,
    private val mMessageText: String,
    private val mPositiveText: String,
    private val mCancelText: String,
    val mCallback: ClearLocationDataCallback,
) : DialogFragment() {

    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onCreateDialog reads this context, so the dialog is built only after the fragment is
        // attached.
        this.mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelable, so back can close the dialog without either button listener running.
        return AlertDialogADABuilder(mContext, 0)
            .setCancelable(true)
            .setTitle(mTitleText)
            .setMessage(mMessageText)
            .setPositiveButton(mPositiveText, ConfirmationClickListener(this, 0))
            .setNegativeButton(mCancelText, ConfirmationClickListener(this, 1))
            .create()
    }
}
