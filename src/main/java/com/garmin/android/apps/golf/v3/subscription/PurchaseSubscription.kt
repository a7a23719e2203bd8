/*
 * Starts a legacy store purchase for the chosen subscription through the view model's billing
 * manager.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO

internal suspend fun purchaseSubscription(
    viewModel: SubscriptionSelectionViewModel,
    context: Context,
    subscription: SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>,
) {
    val type = subscription.type

    // Nothing happens if launchBillingSetup never created a manager, for example when no offered
    // subscription was legacy.
    viewModel.billingClientManager?.purchaseStart(context, type.toLegacyType())
}
