/*
 * Shows a high-importance notification that the beacon device is out of range; tapping it opens
 * FindMyGearActivity and dismissing it broadcasts a "cancel" action to DeviceOutOfRangeReceiver.
 * Each run builds the notification, registers its channel and posts the notification. It then
 * marks the notification as showing in the "beacon_notification_" preferences and clears the
 * user-cancelled flag. It shares state with NotificationUtil: it reads the beacon display name
 * there, clears every pending callback and message on its handler and resets its
 * beaconNotificationShowing field.
 */
package com.garmin.android.apps.golf.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.receiver.DeviceOutOfRangeReceiver

class DeviceOutOfRangeNotifier : Runnable {
    override fun run() {
        val context: Context = GarminGolfApplication.appContext
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        debug("NotificationUtil", "notifyDeviceOutOfRange : ...")
        val openAppIntent = Intent(context, FindMyGearActivity::class.java)
        // Request code 911 with FLAG_UPDATE_CURRENT lets repeat runs reuse one PendingIntent for
        // this activity intent instead of creating another.
        val openAppPendingIntent = PendingIntent.getActivity(
            context,
            911,
            openAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // This channel id must match the channel created below, or Android 8.0 and later will not
        // show the notification.
        val mNotificationBuilder = NotificationCompat.Builder(context, "golf_fmg_oor_channel")

        mNotificationBuilder.applyNotificationStyle(context)

        mNotificationBuilder
            .setContentTitle(context.getString(R.string.golf_lbl_fmg_out_of_range_instructions_title))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(
                        R.string.find_my_garmin_push_notification,
                        NotificationUtil.beaconDeviceDisplayName
                    )
                )
            )
            .setContentIntent(openAppPendingIntent)

        val intent = Intent(context, DeviceOutOfRangeReceiver::class.java)
        intent.action = "cancel"
        mNotificationBuilder.setDeleteIntent(
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        mNotificationBuilder.setGroup("fmg_group_1")

        val notificationChannel = NotificationChannel(
            "golf_fmg_oor_channel",
            "Device Out Of Range",
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.description = context.getString(
            R.string.golf_lbl_find_my_garmin_onboarding,
            NotificationUtil.beaconDeviceDisplayName
        )
        // Creating a channel that already exists keeps its importance and only refreshes its name
        // and description, so every run can call this again.
        notificationManagerCompat.createNotificationChannel(notificationChannel)

        // The tag and id together identify the notification, so a later run replaces the one
        // already showing instead of adding a second.
        notificationManagerCompat.notify(
            "golf_fmg_oor_channel",
            911,
            mNotificationBuilder.build()
        )

        PreferencesCacheHelper.getPreferencesByName("beacon_notification_")
            .edit()
            .putBoolean(
                PreferencesCacheHelper.getStringResource(R.string.pref_key_beacon_out_of_range_notification_showing),
                true
            ).apply()

        // Set beaconDeviceOutOfRange notification user cancelled to false because a new notification is showing.
        PreferencesCacheHelper.setBeaconOutOfRangeNotificationUserCancelled(false)
        NotificationUtil.handler.removeCallbacksAndMessages(null)
        NotificationUtil.beaconNotificationShowing = false
    }
}
