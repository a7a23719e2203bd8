/*
 * Syncs the legacy subscription within five seconds, then publishes the active one to
 * SubscriptionProvider.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import kotlinx.coroutines.withTimeout
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun refreshLegacySubscription() {
    // When the timeout expires, an exception is thrown and the value below stays unchanged.
    withTimeout(5.toDuration(DurationUnit.SECONDS)) {
        syncLegacySubscription()
    }
    SubscriptionProvider.mActiveLegacySubscription.value = LegacySubscriptionManager.instance.getActiveSubscription()
}
