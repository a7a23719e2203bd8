/*
 * Holds the details of a current subscription and gives Compose UI a short label for its billing
 * period.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import org.joda.time.DateTime

/**
 * nextBillingDate and expirationDate may be null, while activationDate is a non-null type and must
 * be given.
 */
data class ActiveSubscription(
    val subscriptionType: SubscriptionProvider.SubscriptionType,
    val subscriptionSource: SubscriptionProvider.SubscriptionSource,
    val activeFeatures: List<SubscriptionFeature>,
    val hasBillingIssue: Boolean,
    val isFreeTrial: Boolean,
    val autoRenewEnabled: Boolean,
    val nextBillingDate: DateTime?,
    val expirationDate: DateTime?,
    val activationDate: DateTime
) : SubscriptionStatus {
    @Composable
    override fun getShortStatus(): String {
        // The when is returned as a value and has no else, so it must cover every
        // SubscriptionType; adding a type without a branch fails to compile.
        return when (subscriptionType) {
            SubscriptionProvider.SubscriptionType.Monthly -> stringResource(R.string.golf_lbl_monthly)
            SubscriptionProvider.SubscriptionType.Annual -> stringResource(R.string.golf_lbl_annual)
        }
    }
}
