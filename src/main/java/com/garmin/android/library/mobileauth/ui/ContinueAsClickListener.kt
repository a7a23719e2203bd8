package com.garmin.android.library.mobileauth.ui

import android.view.View

/**
 * Action 0 continues, 1 switches account, and any other value skips sign-in, as ContinueAsFrag hands them out.
 */
class ContinueAsClickListener constructor(val frag: ContinueAsFrag, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> frag.fragListener.onContinue()
            1 -> frag.fragListener.onShowDialog()
            else -> frag.fragListener.onCancel()
        }
    }
}
