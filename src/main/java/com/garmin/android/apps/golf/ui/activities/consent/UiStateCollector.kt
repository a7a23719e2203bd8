/*
 * Maps generic UI states onto the activity's processing and error flags, sharing the processing
 * flag with the request state collector.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import com.garmin.android.apps.golf.util.UiState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UiStateCollector(
    private val activity: GDPRConsentActivity
) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        when (value) {
            // An error clears processing and raises hasError, and nothing in this collector lowers
            // hasError again.
            UiState.Error -> {
                activity.isProcessing.update { false }
                activity.hasError.update { true }
            }

            UiState.Loading -> activity.isProcessing.update { true }
            is UiState.Success<*> -> activity.isProcessing.update { false }
            // Idle leaves both flags as they were.
            UiState.Idle -> {
                // Nothing to do
            }
        }
    }
}
