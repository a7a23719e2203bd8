/*
 * Starts request state and UI state collection side by side in one scope.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun GDPRConsentActivity.observeViewModelFlows(scope: CoroutineScope) {
    // Each collect suspends until its flow ends, so separate launches keep one from blocking the
    // other.
    scope.launch {
        collectRequestState()
    }
    scope.launch {
        collectUiState()
    }
}
