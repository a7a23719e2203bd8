package com.garmin.android.apps.golf.ui.activities.consent

import android.widget.Toast

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.consent.BaseConsentViewModel.ConsentRequestState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Maps request states onto the processing flag. Only REQUESTING sets it true, and every other
 * non-idle state clears it.
 */
internal class ConsentRequestStateCollector(
    private val activity: GDPRConsentActivity
) : FlowCollector<ConsentRequestState> {
    override suspend fun emit(value: ConsentRequestState) {
        when (value) {
            // IDLE leaves the flag unchanged.
            ConsentRequestState.IDLE -> {
                // Nothing to do
            }

            ConsentRequestState.REQUESTING -> activity.isProcessing.update { true }
            ConsentRequestState.REFETCHING -> activity.isProcessing.update { false }
            // Success also shows a long toast confirming that the request was sent.
            ConsentRequestState.REQUEST_SUCCEEDED -> {
                activity.isProcessing.update { false }
                Toast.makeText(
                    activity,
                    activity.getString(R.string.request_has_been_sent),
                    Toast.LENGTH_LONG
                ).show()
            }

            ConsentRequestState.REQUEST_FAILED -> activity.isProcessing.update { false }
            ConsentRequestState.REQUEST_COMPLETED -> activity.isProcessing.update { false }
        }
    }
}
