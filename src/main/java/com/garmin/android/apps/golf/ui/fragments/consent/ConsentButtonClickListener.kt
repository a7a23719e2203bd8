package com.garmin.android.apps.golf.ui.fragments.consent

import android.view.View

class ConsentButtonClickListener(private val consentFragment: CCSLConsentFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // action 0 navigates back, any other action reports the consent texts to the listener
        when (action) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            0 -> consentFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> consentFragment.actionEvent?.onConsentAccepted(
                consentFragment.consentTextDTO,
                consentFragment.connectConsentTextDTO
            )
        }
    }
}
