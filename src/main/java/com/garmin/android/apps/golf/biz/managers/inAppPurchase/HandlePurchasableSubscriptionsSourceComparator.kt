/*
 * Orders subscriptions ascending by source; compareValues places a null source before any value.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

internal class HandlePurchasableSubscriptionsSourceComparator : Comparator<SubscriptionProvider.GolfSubscription<*>> {
    override fun compare(a: SubscriptionProvider.GolfSubscription<*>, b: SubscriptionProvider.GolfSubscription<*>): Int {
        return compareValues(a.source, b.source)
    }
}
