package com.garmin.android.library.mobileauth.ui

/**
 * A task that triggers enabling/disabling the "next" button
 *
 * @param isNetworkAvailable True, if the network is available; otherwise false
 */
internal class NetworkStateChangedAction(private val frag: TermsOfUseFrag,
                                         private val isNetworkAvailable: Boolean): () -> Unit {

    /**
     * Passes the known network state through, so updateNextButtonState skips its own connectivity
     * query.
     */
    override fun invoke() {
        this.frag.updateNextButtonState(this.isNetworkAvailable)
    }

}
