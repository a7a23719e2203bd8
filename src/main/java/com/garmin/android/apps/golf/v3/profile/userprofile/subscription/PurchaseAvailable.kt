/*
 * Status for a user who can buy a membership. It carries the purchasable subscriptions and shows a
 * subscribe prompt as the row subtitle.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider

/**
 * represents the possible subscription products that can be purchased.
 */
data class PurchaseAvailable(
    val subscriptions: SubscriptionProvider.PurchasableSubscriptions,
): SubscriptionStatus {
    @Composable
    override fun getShortStatus(): String? {
        // This is never null, so SubscriptionRow always uses its two-line layout for this state.
        return stringResource(R.string.subscribe_today)
    }
}
