/*
 * Suspends while handing each request state to a collector bound to this activity.
 */
package com.garmin.android.apps.golf.ui.activities.consent

internal suspend fun GDPRConsentActivity.collectRequestState() {
    viewModel.requestState.collect(
        collector = ConsentRequestStateCollector(this@collectRequestState)
    )
}
