/*
 * Orders golf subscriptions by their type's sortOrder, for use when sorting lists of plans.
 */
package com.garmin.android.apps.golf.v3.subscription

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import kotlin.comparisons.compareValues

internal class SelectableSubscriptionsSortComparator<T> :
    Comparator<SubscriptionProvider.GolfSubscription<*>> {
    override fun compare(
        o1: SubscriptionProvider.GolfSubscription<*>,
        o2: SubscriptionProvider.GolfSubscription<*>
    ): Int {
        // Ascending order: the lower sortOrder comes first, and equal values compare as 0.
        return compareValues(
            o1.type.sortOrder,
            o2.type.sortOrder
        )
    }
}
