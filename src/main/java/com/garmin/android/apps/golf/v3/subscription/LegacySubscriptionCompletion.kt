package com.garmin.android.apps.golf.v3.subscription

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider

/**
 * Finishes the legacy purchase flow: disconnects and drops the legacy `BillingClientManager`,
 * tells the subscription provider about the purchase, then invokes the caller callback.
 */
internal suspend fun legacySubscriptionCompletion(
    viewModel: SubscriptionSelectionViewModel,
    onSubscriptionSelected: () -> Unit,
) {
    // Disconnect before dropping the reference, so the old connection isn't left open; with it
    // cleared, launchBillingSetup builds a fresh manager.
    viewModel.billingClientManager?.disconnect()
    viewModel.billingClientManager = null
    SubscriptionProvider.onLegacySubscriptionPurchased()

    // Runs only after the provider has been told about the purchase.
    onSubscriptionSelected()
}
