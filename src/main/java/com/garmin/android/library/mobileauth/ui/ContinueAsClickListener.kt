package com.garmin.android.library.mobileauth.ui

import android.view.View

/**
 * Action 0 cancels, 1 continues, and any other value switches account.
 */
class ContinueAsClickListener constructor(val frag: ContinueAsFrag, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> frag.fragListener.onCancel()
            1 -> frag.fragListener.onContinue()
            else -> frag.fragListener.onShowDialog()
        }
    }
}
