/*
 * On a long press of the cyclic background, it passes the class name of a WelcomeFrag or
 * ContinueAsFrag host to AuthenticationHelper; other fragment types report nothing.
 */
package com.garmin.android.library.mobileauth.ui

import android.view.View
import com.garmin.android.library.mobileauth.AuthenticationHelper

class CyclicBgLongClickListener constructor(val frag: MobileAuthCyclicBgCapableFrag) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        if (frag is WelcomeFrag) {
            AuthenticationHelper.handleBackgroundLongPress("WelcomeFrag")
        } else if (frag is ContinueAsFrag) {
            AuthenticationHelper.handleBackgroundLongPress("ContinueAsFrag")
        }
        // The press is consumed in every case, so the view does not also treat it as a click.
        return true
    }
}
