/*
 * Works like the default-age action, but its template takes two values in this order:
 * defaultMinAge, then signInMinAge. The formatted text is posted to the age checkbox in a
 * DispatchRunnable, so it is handled on the UI thread.
 */
package com.garmin.android.library.mobileauth.ui

import com.garmin.android.apps.golf.R
import com.garmin.android.lib.base.DispatchRunnable

internal class SetAgeTextDefaultAgeWithCountryAction(private val frag: TermsOfUseFrag): () -> Unit {
    override fun invoke() {
        val template: String = this.frag.requireContext().getString(R.string.legal_page_minimum_age_limit_sign_in_dynamic,
                                                                    this.frag.defaultMinAge,
                                                                    this.frag.signInMinAge)
        this.frag.ageCheckBox.post(DispatchRunnable(10, template, this.frag))
    }
}
