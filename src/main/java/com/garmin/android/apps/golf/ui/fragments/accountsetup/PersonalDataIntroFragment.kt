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
 * The flag is copied onto the base fragment's forcePersonalData field, which onViewCreated reads
 * to decide whether skipping is allowed.
 */
class PersonalDataIntroFragment(forcePersonalData: Boolean) : AccountSetupBaseFragment(),
    ViewBindingHolder<FragmentAccountSetupIntroBinding> by ViewBindingHolderImpl() {

    init {
        this.forcePersonalData = forcePersonalData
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
        requireBinding(null).nextBtn.setOnClickListener(PersonalDataIntroClickListener(this, 0))
        // When personal data is forced, the skip button gets no listener, so it can never be used
        // to bypass this step.
        if (!forcePersonalData) {
            requireBinding(null).skipBtn.setOnClickListener(PersonalDataIntroClickListener(this, 1))
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space, so the surrounding views
            // do not shift.
            requireBinding(null).skipBtn.visibility = View.INVISIBLE
        }
    }
}
