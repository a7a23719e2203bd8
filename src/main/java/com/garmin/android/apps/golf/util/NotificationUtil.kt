/*
 * Manages the app's system notifications: it registers channels, posts notifications through them,
 * clears the beacon out-of-range notification and shows the incomplete device list notification.
 * The companion holds shared state: a handler, a showing flag and the beacon device display name.
 * Every posting path registers its channel right before notify. On Android 8 and later, a
 * notification posted to an unregistered channel is not shown.
 */
package com.garmin.android.apps.golf.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.service.NotificationService
import java.util.Locale

class NotificationUtil {
    companion object {
        private const val TAG = "NotificationUtil"
        /**
         * Handler() binds to the looper of the thread that first loads this companion, and it
         * throws if that thread has no looper.
         */
        val handler = Handler()
        /**
         * Only a non-blank name passed to setBeaconDeviceDisplayName replaces this value.
         */
        internal var beaconDeviceDisplayName = "Garmin"
        var beaconNotificationShowing: Boolean = false
        fun cancelDeviceOutOfRange(context: Context, userCancelled: Boolean) {
            debug(TAG, "cancelDeviceOutOfRange : ...")

            // A null token matches everything, so every callback and message queued on the shared
            // handler is dropped before the notification is cancelled.
            handler.removeCallbacksAndMessages(null)
            beaconNotificationShowing = false
            // Cancelling needs both the tag and the ID that the notification was posted with.
            NotificationManagerCompat.from(context)
                .cancel("golf_fmg_oor_channel", 911)
            // Update notification settings
            PreferencesCacheHelper.getPreferencesByName("beacon_notification_").edit(commit = true) {
                // commit = true writes synchronously, so the false flag is stored before this
                // method goes on.
                putBoolean(
                    context.getString(R.string.pref_key_beacon_out_of_range_notification_showing),
                    false
                )
            }
            // Both branches store userCancelled as given, so a later cancel that the user did not
            // make resets an earlier user cancel to false.
            if (userCancelled) {
                PreferencesCacheHelper.setBeaconOutOfRangeNotificationUserCancelled(true)
            } else {
                PreferencesCacheHelper.setBeaconOutOfRangeNotificationUserCancelled(false)
            }
        }

        /**
         * Required for API 26+
         */
        fun createNotificationChannel(
            context: ContextWrapper,
            notificationChannel: GolfNotificationChannel
        ) {
            // The name and description are read from string resources, so they follow the current
            // locale. Calling createNotificationChannel again for an existing ID does not add a
            // second channel.
            val name = context.getString(notificationChannel.channelNameResId)
            val descriptionText =
                context.getString(notificationChannel.channelDescriptionResId)
            val importance = notificationChannel.channelImportance
            val channel =
                NotificationChannel(notificationChannel.channelId, name, importance).apply {
                    description = descriptionText
                }
            // Register the channel with the system
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        fun showIncompleteDeviceNotification(
            context: Context,
        ) {
            val content = context.getString(R.string.incomplete_device_list_description)
            // Both service intents carry extra.notification.id 511, the same ID the notification
            // is posted with at the end.
            val closeIntent = Intent(context, NotificationService::class.java).apply {
                action = "close"
                putExtra("extra.notification.id", 511)
            }
            // Pending Intent that is executed when the actions are pressed in the notification
            val closePendingIntent: PendingIntent = PendingIntent.getService(
                context, 0, closeIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val oauthErrorIntent = Intent(context, NotificationService::class.java).apply {
                action = "handle_oauth_error"
                putExtra("extra.notification.id", 511)
            }
            // Both PendingIntents use request code 0 but have different actions, so
            // Intent.filterEquals keeps them separate. FLAG_UPDATE_CURRENT refreshes the extras of
            // an existing match.
            val oauthErrorPendingIntent: PendingIntent = PendingIntent.getService(
                context, 0, oauthErrorIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val builder =
                NotificationCompat.Builder(context, "golf_oauth_token_response_error_channel")
            builder.applyNotificationStyle(context)
            builder.setContentTitle(context.getString(R.string.incomplete_device_list_description))
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.invalid_sign_in_waiting_migration_msg))
            )
            // Tapping the notification body fires the same oauth-error intent as the second action
            // button.
            builder.setContentIntent(oauthErrorPendingIntent)
            val closeAction = NotificationCompat.Action.Builder(
                R.drawable.ic_open,
                context.getString(R.string.lbl_share_scorecard_off).uppercase(Locale.getDefault()), closePendingIntent
            ).build()

            val openAction = NotificationCompat.Action.Builder(
                R.drawable.ic_open,
                context.getString(R.string.lbl_allow).uppercase(Locale.getDefault()), oauthErrorPendingIntent
            ).build()
            builder.addAction(closeAction)
            builder.addAction(openAction)
            val notificationManager = NotificationManagerCompat.from(context)

            // The ID must match the one given to the builder above. The channel is registered with
            // high importance and with the incomplete-device text as its name.
            val channelId = "golf_oauth_token_response_error_channel"
            val name = content
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channelId, name, importance)
            mChannel.description = context.getString(R.string.invalid_sign_in_waiting_migration_msg)
            notificationManager.createNotificationChannel(mChannel)
            notificationManager.notify(511, builder.build())
        }

        fun setBeaconDeviceDisplayName(deviceName: String?) {
            // A null, empty or whitespace-only name is ignored and the current value stays.
            if (deviceName.isNullOrBlank()) {
                info(TAG, "setBeaconDeviceDisplayName : using default value. $beaconDeviceDisplayName")
                return
            }
            beaconDeviceDisplayName = deviceName
            info(TAG, "setBeaconDeviceDisplayName : to = $deviceName")
        }

        fun notifyWithChannel(
            context: Context,
            notification: Notification,
            notificationId: Int,
            notificationChannel: GolfNotificationChannel
        ) {
            // Builds and registers the channel described by notificationChannel on every call, the
            // same way createNotificationChannel does, so the channel exists whenever notify runs.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = context.getString(notificationChannel.channelNameResId)
            val descriptionText =
                context.getString(notificationChannel.channelDescriptionResId)
            val importance = notificationChannel.channelImportance
            val channel =
                NotificationChannel(notificationChannel.channelId, name, importance).apply {
                    description = descriptionText
                }
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, notification)
        }
    }
}
