/*
 * Runs view model collection only while the activity is at least started.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GDPRConsentActivity.observeViewModel() {
    // The block is cancelled on stop and started again on each restart.
    repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        observeViewModelFlows(this)
    }
}
