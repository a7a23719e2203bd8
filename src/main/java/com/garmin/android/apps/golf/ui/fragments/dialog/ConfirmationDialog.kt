package com.garmin.android.apps.golf.ui.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.standby.ConfirmationClickListener
import com.garmin.android.apps.golf.ui.activities.findmygear.ClearLocationDataCallback
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder

/**
 * Title, message and button texts are kept in the arguments Bundle, so the system can make the
 * dialog again (after a rotation or a restored process) with its no-argument constructor. The
 * callback cannot be kept there: the host sets it again when the dialog is attached.
 */
class ConfirmationDialog() : DialogFragment() {

    lateinit var mCallback: ClearLocationDataCallback

    constructor(
        mTitleText: String,
        mMessageText: String,
        mPositiveText: String,
        mCancelText: String,
        mCallback: ClearLocationDataCallback,
    ) : this() {
        arguments = bundleOf(
            "mTitleText" to mTitleText,
            "mMessageText" to mMessageText,
            "mPositiveText" to mPositiveText,
            "mCancelText" to mCancelText
        )
        this.mCallback = mCallback
    }

    private val mTitleText: String? get() = requireArguments().getString("mTitleText")
    private val mMessageText: String? get() = requireArguments().getString("mMessageText")
    private val mPositiveText: String? get() = requireArguments().getString("mPositiveText")
    private val mCancelText: String? get() = requireArguments().getString("mCancelText")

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
