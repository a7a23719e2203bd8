/*
 * Bundles the features, currency code and optional monthly subscription for a plan that has no
 * annual option.
 */
package com.garmin.android.apps.golf.v3.subscription

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO

/**
 * Unlike SubscriptionData, it carries no trial flag and no annual subscription.
 */
data class SubscriptionChinaPlanData(
    val availableFeatures: List<SubscriptionFeature>,
    val currencyCode: String?,
    val monthlySubscription: SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>?,
)
