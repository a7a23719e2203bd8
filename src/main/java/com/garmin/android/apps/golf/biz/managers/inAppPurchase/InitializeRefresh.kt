/*
 * Refreshes the subscription status through SubscriptionProvider, passing false as its flag.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

internal suspend fun initializeRefresh() {
    SubscriptionProvider.refreshMpfSubscriptionStatus(false)
}
