/*
 * Status for a user offered a free trial. It keeps the purchasable subscriptions, and its non-null
 * subtitle puts SubscriptionRow into the two-line layout with a start-trial prompt.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider

data class TrialAvailable(
    val subscriptions: SubscriptionProvider.PurchasableSubscriptions,
): SubscriptionStatus {
    @Composable
    override fun getShortStatus(): String? {
        return stringResource(R.string.golf_btn_start_free_trial)
    }
}
