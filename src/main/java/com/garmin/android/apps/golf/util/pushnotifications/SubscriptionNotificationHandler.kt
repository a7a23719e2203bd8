package com.garmin.android.apps.golf.util.pushnotifications

import android.app.PendingIntent
import android.content.Intent
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.PushNotificationHandler
import com.garmin.android.apps.golf.util.PushNotificationUtil
import com.garmin.android.apps.golf.v3.MainActivity
import kotlinx.coroutines.launch

/**
 * The membership (subscription) notifications. A membership notification opens MainActivity with
 * a [ClickAction] (EXTRA_SUBSCRIPTION_ACTION), which the activity screen acts on: the "ready to
 * use" dialog or the subscription management screen. A subscription change push refreshes the
 * status (handleSubscriptionChanged), an expiry push tells of a free trial or a paid subscription
 * that ends soon (handleSubscriptionExpiringSoon); both stand beside this file.
 */
class SubscriptionNotificationHandler : PushNotificationHandler {

    /** What the membership notification opens in MainActivity. */
    enum class ClickAction {
        SHOW_READY_TO_USE,
        LAUNCH_MANAGEMENT
    }

    /** Claims the subscription push keys; the work runs on the push scope, off the caller's thread. */
    override fun handleNotification(pushNotificationType: String, data: Map<String, String>): Boolean {
        when (pushNotificationType) {
            SUBSCRIPTION_CHANGED -> PushNotificationUtil.scope.launch { handleSubscriptionChanged() }
            FREE_TRIAL_EXPIRING_SOON, SUBSCRIPTION_EXPIRING_SOON -> {
                val context = GarminGolfApplication.getAppContext()
                val isFreeTrial = pushNotificationType == FREE_TRIAL_EXPIRING_SOON
                PushNotificationUtil.scope.launch { handleSubscriptionExpiringSoon(data, isFreeTrial, context) }
            }
            else -> return false
        }
        return true
    }

    companion object {
        /**
         * The push keys of the subscription pushes: a change, and the free trial's or the paid
         * subscription's coming end. Placeholders: no file states their values.
         */
        const val SUBSCRIPTION_CHANGED = "pn_golf_subscription_changed"
        const val FREE_TRIAL_EXPIRING_SOON = "pn_golf_free_trial_expiring_soon"
        const val SUBSCRIPTION_EXPIRING_SOON = "pn_golf_subscription_expiring_soon"

        /**
         * The membership bought in the app became active: shows the membership notification that
         * opens the "ready to use" dialog.
         */
        @JvmStatic
        fun onSubscriptionActivated() {
            val context = GarminGolfApplication.getAppContext()
            val intent = MainActivity.createIntent(context, ClickAction.SHOW_READY_TO_USE)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            PushNotificationUtil.showNotification(
                context.getString(R.string.golf_lbl_garmin_golf_membership),
                context.getString(
                    R.string.enjoy_your_garmin_golf_membership,
                    context.getString(R.string.lbl_profile),
                    context.getString(R.string.golf_lbl_garmin_golf_membership)
                ),
                109,
                GolfNotificationChannel.SUBSCRIPTION,
                pendingIntent
            )
        }
    }
}
