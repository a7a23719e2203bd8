/*
 * Formats the minimum-age template with the fragment's defaultMinAge and posts the text, wrapped
 * in a DispatchRunnable, to the age checkbox. Because View.post queues it on the UI thread, the
 * action can be started from another thread.
 */
package com.garmin.android.library.mobileauth.ui

import com.garmin.android.apps.golf.R
import com.garmin.android.lib.base.DispatchRunnable

internal class SetAgeTextDefaultAgeAction(private val frag: TermsOfUseFrag): () -> Unit {
    override fun invoke() {
        val template: String = this.frag.requireContext().getString(R.string.legal_page_minimum_age_limit_dynamic,
                                                                    this.frag.defaultMinAge)
        this.frag.ageCheckBox.post(DispatchRunnable(10, template, this.frag))
    }
}
