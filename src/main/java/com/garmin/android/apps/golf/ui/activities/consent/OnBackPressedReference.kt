/*
 * Wraps a back-press dispatcher as a function with no arguments.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.activity.OnBackPressedDispatcher

internal class OnBackPressedReference(private val receiver: OnBackPressedDispatcher) : () -> Unit {
    override fun invoke() {
        // This goes through the dispatcher, so registered callbacks run before the default back
        // handling.
        receiver.onBackPressed()
    }
}
