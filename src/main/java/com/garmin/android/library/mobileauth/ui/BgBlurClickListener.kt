/*
 * Handles clicks on a blur-background fragment: action 0 hides the clicked view and continues a
 * CreateAcctWarningFrag, and any other code acts as a toolbar back press.
 */
package com.garmin.android.library.mobileauth.ui

import android.view.View

class BgBlurClickListener constructor(val frag: MobileAuthBgBlurCapableFrag, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val createAcctFrag = (frag as CreateAcctWarningFrag)
                view.setVisibility(View.INVISIBLE)
                createAcctFrag.fragListener.onContinue()
            }
            else -> frag.onToolbarBackPressed()
        }
    }
}
