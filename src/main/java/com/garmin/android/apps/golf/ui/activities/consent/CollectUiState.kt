/*
 * Suspends while handing each UI state to a UiStateCollector for this activity.
 */
package com.garmin.android.apps.golf.ui.activities.consent

internal suspend fun GDPRConsentActivity.collectUiState() {
    viewModel.uiState.collect(
        collector = UiStateCollector(this@collectUiState)
    )
}
