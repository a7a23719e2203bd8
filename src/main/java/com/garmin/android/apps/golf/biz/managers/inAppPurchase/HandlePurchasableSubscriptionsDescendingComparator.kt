/*
 * Orders purchasable subscriptions so that the longest duration comes first.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO

internal class HandlePurchasableSubscriptionsDescendingComparator : Comparator<SubscriptionProvider.GolfSubscription<*>> {
    override fun compare(a: SubscriptionProvider.GolfSubscription<*>, b: SubscriptionProvider.GolfSubscription<*>): Int {
        // Swapping b and a reverses compareValues into descending order; a dto that is not a
        // PurchasableSubscriptionDTO makes the cast throw ClassCastException.
        return compareValues((b.dto as PurchasableSubscriptionDTO).findDuration(), (a.dto as PurchasableSubscriptionDTO).findDuration())
    }
}
