/*
 * Builds the data for a purchase offer from a PurchasableSubscriptions result. It picks the annual
 * and monthly offers by type and takes the currency code as given.
 */
package com.garmin.android.apps.golf.v3.subscription

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider.GolfSubscription
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider.PurchasableSubscriptions
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider.SubscriptionType
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.toSubscriptionFeatures
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO

data class SubscriptionData(
    val isTrialAvailable: Boolean,
    val availableFeatures: List<SubscriptionFeature>,
    val currencyCode: String?,
    val annualSubscription: GolfSubscription<PurchasableSubscriptionDTO>?,
    val monthlySubscription: GolfSubscription<PurchasableSubscriptionDTO>?,
) {
    companion object {
        /**
         * The features come from the annual offer's premiumFeatures when that list is non-empty,
         * else from the monthly offer's, else SubscriptionFeature.allFeatures. For example, if the
         * annual DTO is null and the monthly offer lists two features, those two are used. If both
         * are empty or missing, all features are shown.
         */
        fun fromPurchasables(
            isTrialAvailable: Boolean,
            purchasables: PurchasableSubscriptions,
        ): SubscriptionData {
            return SubscriptionData(
                isTrialAvailable,
                purchasables.subscriptions.find { it.type == SubscriptionType.Annual }?.dto?.premiumFeatures?.toSubscriptionFeatures()
                    ?.takeIf { it.isNotEmpty() }
                    ?: purchasables.subscriptions.find { it.type == SubscriptionType.Monthly }?.dto?.premiumFeatures?.toSubscriptionFeatures()
                        ?.takeIf { it.isNotEmpty() }
                    ?: SubscriptionFeature.allFeatures,
                purchasables.currencyCode,
                purchasables.subscriptions.find { it.type == SubscriptionType.Annual },
                purchasables.subscriptions.find { it.type == SubscriptionType.Monthly },
            )
        }
    }
}
