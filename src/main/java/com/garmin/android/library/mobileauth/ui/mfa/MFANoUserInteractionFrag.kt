package com.garmin.android.library.mobileauth.ui.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.ui.MobileAuthCyclicBgCapableFrag

/**
 * Fragment for this library to demonstrate no user interaction is expected while performing this operation.
 */
internal class MFANoUserInteractionFrag : MobileAuthCyclicBgCapableFrag() {
    /**
     * Inflates with attachToRoot false, because the fragment manager adds the view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.mobileauth_mfa_no_user_interaction, container, false)
    }
}
