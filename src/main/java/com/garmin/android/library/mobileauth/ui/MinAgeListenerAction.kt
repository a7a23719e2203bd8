/*
 * Callable action that has fragListener show terms of use for the fragment's flow.
 */
package com.garmin.android.library.mobileauth.ui

internal class MinAgeListenerAction(private val frag: TermsOfUseFrag): () -> Unit {
    override fun invoke() {
        this.frag.fragListener.showTermsOfUse(this.frag.flow)
    }
}
