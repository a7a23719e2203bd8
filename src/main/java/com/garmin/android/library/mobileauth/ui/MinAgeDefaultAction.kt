/*
 * Callable action that hands SetAgeTextDefaultAgeAction for its fragment to runOnFragmentActivity.
 */
package com.garmin.android.library.mobileauth.ui

import com.garmin.android.library.mobileauth.util.runOnFragmentActivity

internal class MinAgeDefaultAction(private val frag: TermsOfUseFrag): () -> Unit {
    override fun invoke() {
        this.frag.runOnFragmentActivity(SetAgeTextDefaultAgeAction(this.frag))
    }
}
