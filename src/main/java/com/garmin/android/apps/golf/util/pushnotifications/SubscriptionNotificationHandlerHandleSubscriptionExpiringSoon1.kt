package com.garmin.android.apps.golf.util.pushnotifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.util.PushNotificationUtil
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription

import java.text.NumberFormat

import kotlin.text.toIntOrNull

/**
     * The subscription is expiring soon.
     * This application will show a system notification letting the user know that their subscription is expiring soon.
     *
     * The notification is only shown when the notification type matches the renewal status:
     * a free trial with auto-renew enabled, or a paid subscription with auto-renew disabled.
     */
    internal suspend fun handleSubscriptionExpiringSoon(
        data: Map<String, String?>,
        isFreeTrial: Boolean,
        context: Context
    ) {
        /*
        Only send a notification when the user's current subscription matches the plan type
        sent for free trial or paid subscription.
         */
        val autoRenewEnabled =
            (SubscriptionProvider.getSubscriptionStatus(false) as? ActiveSubscription)?.autoRenewEnabled
                ?: return

        // Get number of days from payload
        val daysUntilExpiration = data["days_until_expiration"]?.toIntOrNull() ?: return
        // A missing or non-numeric day count has already returned. The count is then formatted for
        // the device locale, so 1000 becomes "1,000" in US English.
        val formattedDaysUntilExpiration = NumberFormat.getIntegerInstance().format(daysUntilExpiration)

        // Only two combinations notify: a trial that will turn into a paid plan, or a paid plan
        // set to lapse. The other two return without showing anything.
        val messageBody = if (isFreeTrial) {
            if (autoRenewEnabled) {
                context.getString(R.string.your_free_trial_ends_and_becomes_paid, formattedDaysUntilExpiration)
            } else {
                return
            }
        } else {
            if (autoRenewEnabled) {
                return
            } else {
                // Subscription is elected to expire.
                context.getString(R.string.your_subscription_expires_in_x_days, formattedDaysUntilExpiration)
            }
        }

        // Show the membership notification that opens subscription management
        val title = context.getString(R.string.golf_lbl_garmin_golf_membership)
        val intent = MainActivity.createIntent(context, SubscriptionNotificationHandler.ClickAction.LAUNCH_MANAGEMENT)
        // CLEAR_TOP reuses a MainActivity already in the task and closes the activities above it,
        // so no second copy is stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 with UPDATE_CURRENT reuses one PendingIntent and replaces its extras, so
        // every earlier notice opens with the newest intent.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushNotificationUtil.showNotification(
            title,
            messageBody,
            109,
            GolfNotificationChannel.SUBSCRIPTION,
            pendingIntent
        )
    }
