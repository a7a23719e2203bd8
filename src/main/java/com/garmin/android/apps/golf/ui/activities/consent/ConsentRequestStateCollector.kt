/*
 * Turns each parental consent request state into an update of the activity's processing flag,
 * which UiStateCollector also writes, and shows a long toast once a request has been sent.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import android.widget.Toast

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.consent.BaseConsentViewModel.ConsentRequestState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Maps request states onto the processing flag. Only IN_PROGRESS sets it true, and every other
 * non-idle state clears it.
 */
internal class ConsentRequestStateCollector(
    private val activity: GDPRConsentActivity
) : FlowCollector<ConsentRequestState> {
    override suspend fun emit(value: ConsentRequestState) {
        when (value) {
            // EMPTY leaves the flag unchanged.
            ConsentRequestState.EMPTY -> {
                // Nothing to do
            }

            // The flag goes true when a request starts, and the outcomes below clear it.
            ConsentRequestState.CONSENT_PARENTAL_REQUEST_IN_PROGRESS -> activity.isProcessing.update { true }
            ConsentRequestState.CONSENT_PARENTAL_REQUEST_NEEDED -> activity.isProcessing.update { false }
            // When the send succeeds, the flag is cleared and the user sees confirmation text from
            // resources.
            ConsentRequestState.CONSENT_PARENTAL_REQUESTED -> {
                activity.isProcessing.update { false }
                Toast.makeText(
                    activity,
                    activity.getString(R.string.request_has_been_sent),
                    Toast.LENGTH_LONG
                ).show()
            }

            // An error only clears the flag, and this collector shows no message for it.
            ConsentRequestState.CONSENT_PARENTAL_REQUEST_ERROR -> activity.isProcessing.update { false }
            // A repeated request also just clears the flag, without the sent toast.
            ConsentRequestState.CONSENT_PARENTAL_ALREADY_REQUESTED -> activity.isProcessing.update { false }
        }
    }
}
