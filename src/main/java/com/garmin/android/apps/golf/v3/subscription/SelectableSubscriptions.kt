/*
 * Holds the plans the paywall offers, whether a trial is available and the currency code, as a
 * Parcelable that @Parcelize implements so it can be put in a Bundle. fromSubscriptions builds it
 * from the provider's purchasable subscriptions.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.os.Parcelable
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectableSubscriptions(
    val isTrialAvailable: Boolean,
    val currencyCode: String?,
    val subscriptions: List<SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>>
) : Parcelable {
    /**
     * sortedWith is a stable sort, so plans whose types share a sortOrder keep the provider's
     * order.
     */
    companion object {
        /**
         * The offered plans in SelectableSubscriptionsSortComparator's order (annual before
         * monthly), with the currency of the status they came from.
         */
        fun fromSubscriptions(
            subscriptions: SubscriptionProvider.PurchasableSubscriptions,
            isTrialAvailable: Boolean,
        ) = SelectableSubscriptions(
            isTrialAvailable = isTrialAvailable,
            currencyCode = subscriptions.currencyCode,
            subscriptions = subscriptions.subscriptions.sortedWith(
                SelectableSubscriptionsSortComparator<PurchasableSubscriptionDTO>()
            ),
        )
    }
}
