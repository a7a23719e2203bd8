/*
 * Each instance is bound to one index, and the intent extras or the factory it returns are read
 * only when invoke runs.
 */
package com.garmin.android.partner.datasharing.ui

import androidx.core.content.IntentCompat
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapabilitiesResponse
import com.garmin.android.partner.datasharing.networking.data.PartnerToken

/**
 * Deferred actions for [ConnectedAppDetailsActivity], selected by index:
 * reading intent extras, creating the view model factory, or going back.
 */
class ConnectedAppDetailsLookup(private val activity: ConnectedAppDetailsActivity, private val index: Int) :
    Function0<Any> {
    /**
     * Any index other than 0, 1 or 2 runs the back action and returns Unit as the result.
     */
    override fun invoke(): Any =
        when (index) {
            // A missing token extra throws IllegalStateException through error instead of yielding
            // null.
            0 -> IntentCompat.getParcelableExtra(
                activity.intent,
                "token",
                PartnerToken::class.java
            ) ?: error("Missing partner token.")

            1 -> IntentCompat.getParcelableExtra(
                activity.intent,
                "capabilities",
                ConsumerCapabilitiesResponse::class.java
            ) ?: error("Missing consumer capabilities.")

            // Reading activity.tokenLazy.value resolves that lazy value here if it has not been
            // resolved already.
            2 -> ConnectedAppDetailsViewModel.Factory(activity.tokenLazy.value)

            else -> activity.onBackPressed()
        }
}
