/*
 * Runs the personal-data introduction step of account setup. It has a next button and a skip
 * button, and the skip button is hidden when personal data is required. The view is inflated in
 * onCreateView. Click handling is then wired up in onViewCreated.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garmin.android.apps.golf.databinding.FragmentAccountSetupIntroBinding
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl

import app.golf.accountsetup.PersonalDataIntroClickListener

/**
 * The flag is kept in the arguments, so a fragment the system makes again keeps it; onViewCreated
 * copies it onto the base fragment's forcePersonalData field to decide whether skipping is allowed.
 */
class PersonalDataIntroFragment() : AccountSetupBaseFragment(),
    ViewBindingHolder<FragmentAccountSetupIntroBinding> by ViewBindingHolderImpl() {

    /**
     * Stores the flag in the arguments. The no-argument primary constructor remains available for
     * recreating the fragment.
     */
    constructor(forcePersonalData: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("extra.device.forcePersonalData", forcePersonalData) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initBinding(FragmentAccountSetupIntroBinding.inflate(inflater, container, false), this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments were ever set. getBoolean returns false when the
        // key is missing, so skipping is then allowed.
        forcePersonalData = requireArguments().getBoolean("extra.device.forcePersonalData")
        // The second argument tells the shared listener which button was tapped: 0 for next, 1 for
        // skip.
        requireBinding(null).nextBtn.setOnClickListener(PersonalDataIntroClickListener(this, 0))
        if (!forcePersonalData) {
            requireBinding(null).skipBtn.setOnClickListener(PersonalDataIntroClickListener(this, 1))
        } else {
            // No skip listener is attached in this branch. INVISIBLE keeps the button's space in
            // the layout.
            requireBinding(null).skipBtn.visibility = View.INVISIBLE
        }
    }
}
