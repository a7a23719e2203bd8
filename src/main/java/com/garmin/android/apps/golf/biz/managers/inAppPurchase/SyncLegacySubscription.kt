/*
 * Turns the callback-based legacy sync into a suspend call that returns once its completion
 * callback runs.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import com.garmin.android.apps.golf.GarminGolfApplication
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun syncLegacySubscription() {
    // Resumes with Unit when the callback fires; resuming a second time would throw
    // IllegalStateException.
    suspendCoroutine<Unit> { continuation ->
        LegacySubscriptionManager.instance.sync(GarminGolfApplication.getAppContext(), { continuation.resume(Unit) }, false)
    }
}
