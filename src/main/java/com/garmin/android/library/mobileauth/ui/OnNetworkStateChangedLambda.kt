package com.garmin.android.library.mobileauth.ui

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnNetworkStateChangedLambda(private val frag: ContinueAsFrag, private val enabled: Boolean) :
    () -> Unit {
    override fun invoke() {
        // Tracks connectivity whatever the image state is.
        frag.continueButton.isEnabled = enabled

        // Reloads only while the tag is still "evaluate", meaning no earlier attempt finished.
        // Once it is "", network changes no longer refetch the image.
        if (enabled && frag.customerImage.tag == "evaluate") {
            // XXX: Tag is also used to control that we only try to display the customer image
            //      once and not flicker in a loop.
            frag.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                frag.displayCustomerNameAndImage("onNetworkStateChanged")
            }
        }
    }
}
