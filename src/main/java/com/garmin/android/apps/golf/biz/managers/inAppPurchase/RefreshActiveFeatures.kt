/*
 * Fetches the active features and publishes them, together with any error, into
 * SubscriptionProvider.mActiveFeatures.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.toSubscriptionFeatures
import com.garmin.subscriptions.SubscriptionHelper

internal suspend fun refreshActiveFeatures() {
    try {
        val result = SubscriptionHelper.getActiveFeatures()
        // The helper's own error is published next to the converted features, and a null result
        // leaves the features null.
        SubscriptionProvider.mActiveFeatures.value = SubscriptionProvider.SubscriptionResult(
            result.result?.toSubscriptionFeatures(),
            result.error
        )
    } catch (e: Exception) {
        error("SubscriptionProvider", "Exception when requesting active features: ${e.message}")
        // After an exception, the features already published are kept and only the error is
        // replaced, so observers keep the last known features.
        SubscriptionProvider.mActiveFeatures.value = SubscriptionProvider.SubscriptionResult(
            SubscriptionProvider.mActiveFeatures.value?.result,
            e
        )
    }
}
