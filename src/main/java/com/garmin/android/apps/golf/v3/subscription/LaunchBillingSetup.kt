package com.garmin.android.apps.golf.v3.subscription

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.BillingClientManager

/**
 * Creates the `BillingClientManager` once, and only when at least one offered
 * subscription comes from the legacy store.
 */
internal fun launchBillingSetup(
    viewModel: SubscriptionSelectionViewModel,
    subscriptions: SelectableSubscriptions,
) {
    val allSubs = subscriptions.subscriptions
    // The null check keeps one manager across repeated calls; with no legacy source, none is
    // created.
    if (viewModel.billingClientManager == null && allSubs.any { it.source.isLegacy }) {
        viewModel.billingClientManager = BillingClientManager(viewModel.purchaseInterface)
    }
}
