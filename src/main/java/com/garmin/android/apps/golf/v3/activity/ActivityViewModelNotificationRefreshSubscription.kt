package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Without an active subscription the notification is removed and no main-thread update runs.
 * Otherwise the notification is rebuilt with fresh days or passed as null.
 */
suspend fun checkMembershipExpiration(viewModel: ActivityViewModel, expiring: Notification.MembershipExpiring) {
    val expirationNotification = when (val status = SubscriptionProvider.getSubscriptionStatus(false)) {
        is ActiveSubscription -> {
            val daysUntilExpiration = status.expirationDate?.let {
                // daysBetween counts whole days only, so 15 days 23 hours gives 15 and is shown. A
                // past date gives a negative count, which also passes the 15-day check.
                val duration = Days.daysBetween(DateTime(), it)
                duration.days
            }

            // Do not show the expiration message for free trials and optimistic grants
            if (status.isFreeTrial || status.subscriptionSource==SubscriptionProvider.SubscriptionSource.OptimisticGrant || daysUntilExpiration == null || daysUntilExpiration > 15) {
                null
            } else {
                Notification.MembershipExpiring(daysUntilExpiration)
            }
        }

        else -> {
            // No active subscription: drop the current notification
            viewModel.removeNotification(expiring)
            // Returning here skips the main-thread update below.
            return
        }
    }

    // Update the notification list
    withContext(Dispatchers.Main) {
        updateMembershipExpiring(expirationNotification, viewModel, expiring)
    }
}

/**
 * Shows the rebuilt notification in place of the old one (addNotification replaces the same
 * kind), or drops the old one when no notification is due.
 */
private fun updateMembershipExpiring(
    expirationNotification: Notification.MembershipExpiring?,
    viewModel: ActivityViewModel,
    expiring: Notification.MembershipExpiring
) {
    if (expirationNotification != null) {
        viewModel.addNotification(expirationNotification)
    } else {
        viewModel.removeNotification(expiring)
    }
}
