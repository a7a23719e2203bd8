/*
 * Requests layout on a fragment container twice: once after 200 ms, then again one second later.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.fragment.app.FragmentContainerView

import kotlinx.coroutines.delay

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

private suspend fun refreshLayoutTwice(view: FragmentContainerView) {
    delay(200.milliseconds)
    view.requestLayout()
    // Because delay can be cancelled, cancelling the caller here skips the second request.
    delay(1.seconds)
    view.requestLayout()
}
