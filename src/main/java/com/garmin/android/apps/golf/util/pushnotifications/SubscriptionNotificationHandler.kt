package com.garmin.android.apps.golf.util.pushnotifications

import android.app.PendingIntent
import android.content.Intent
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.PushNotificationHandler
import com.garmin.android.apps.golf.util.PushNotificationUtil
import com.garmin.android.apps.golf.v3.MainActivity

/**
 * The membership (subscription) notifications. A membership notification opens MainActivity with
 * a [ClickAction] (EXTRA_SUBSCRIPTION_ACTION), which the activity screen acts on: the "ready to
 * use" dialog or the subscription management screen. The push handling of subscription changes and
 * expiry stands beside this file (handleSubscriptionChanged, handleSubscriptionExpiringSoon); the
 * push keys that select them are not known here, so this handler claims no push key.
 */
class SubscriptionNotificationHandler : PushNotificationHandler {

    /** What the membership notification opens in MainActivity. */
    enum class ClickAction {
        SHOW_READY_TO_USE,
        LAUNCH_MANAGEMENT
    }

    override fun handleNotification(pushNotificationType: String, data: Map<String, String>): Boolean = false

    companion object {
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
