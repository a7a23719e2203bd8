/*
 * Decides whether to ask the user for calendar read permission and, when allowed, posts a
 * notification that opens the permission screen. The throttling state is two longs in the
 * calendar_ preferences: the timestamp of the last request and an attempt count. The wait between
 * requests grows from 5 minutes to 15 minutes to 4 hours as the count rises.
 * requestCalendarPermission reports through its callback whether the timer allowed a request. The
 * companion flow then repeats the block and timer checks, skips posting while a permission or
 * pairing screen is in front, and, when it posts, stores the new timestamp and raises the count.
 */
package com.garmin.android.apps.golf.protobufimpl

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.receiver.PermissionRequestNotificationReceiver
import com.garmin.android.apps.golf.ui.activities.permissions.RequestPermissionsActivity
import com.garmin.android.apps.golf.util.ForegroundListener
import com.garmin.android.apps.golf.util.NotificationUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.calendar.os.CalendarPermissionDelegate

class ProtobufCalenderServiceDelegate(mMacAddress: String) : CalendarPermissionDelegate {
    private val mMacAddress = mMacAddress

    private fun requestCalendarPermissionIfAllowed(): Boolean {
        val timeStamp = System.currentTimeMillis()
        val timerReset: Long
        var requested = false
        val lastRequestTS = PreferencesCacheHelper.getPreferencesByName("calendar_").getLong(
            PreferencesCacheHelper.getStringResource(R.string.pref_key_calendar_request_timestamp), 0L)
        val requestAttempts = PreferencesCacheHelper.getPreferencesByName("calendar_").getLong(
            PreferencesCacheHelper.getStringResource(R.string.pref_key_calendar_request_timestamp_attempts), 0L)

        // Counts 0 to 3 give 5 minutes, 4 to 18 give 15 minutes, and 19 or more give 4 hours. For
        // example, with 5 attempts and a last request 10 minutes ago, 600000 ms is not above
        // 900000 ms, so no request is made.
        timerReset = when {
            requestAttempts <= 3  -> SHORT_TIMER_RESET
            requestAttempts <= 18 -> MEDIUM_TIMER_RESET
            else                  -> TIMER_RESET
        }


        if ( PreferencesCacheHelper.isCalendarPermissionBlocked() ) {
            debug(TAG, "requestCalendarPermissionIfAllowed: User has blocked the calendar permission request")
        } else if ((Math.abs(timeStamp - lastRequestTS) > timerReset)) {
                    debug(TAG, "requestCalendarPermissionIfAllowed: read calendar permission has NOT been granted, requesting permission")
                    startCalendarPermissionsRequestFlow(timeStamp)
                    // This is true once the timer has passed, even if the flow then returns early
                    // because a permission or pairing screen is on top.
                    requested = true
        }
        return requested
    }

    override fun requestCalendarPermission(completion: ((didRequest: Boolean) -> Unit)) {
        // The completion runs synchronously on the calling thread in both branches, and it gets
        // false whenever the user has blocked the request.
        if ( PreferencesCacheHelper.isCalendarPermissionBlocked() ) {
            completion.invoke(false)
        } else {
            completion.invoke(requestCalendarPermissionIfAllowed())
        }
    }

    companion object {
        private const val TAG = "ProtobufCalenderServiceDelegate"

        private const val SHORT_TIMER_RESET = (5 * 60 * 1000).toLong()  // 5 minutes
        private const val MEDIUM_TIMER_RESET = (15 * 60 * 1000).toLong() // 15 minutes
        private const val TIMER_RESET = (4 * 60 * 60 * 1000).toLong()   // 4 hours

        /**
         * It re-reads the preferences and rechecks both the block and the timer, so a direct call
         * with the current time follows the same limits as requestCalendarPermission.
         */
        fun startCalendarPermissionsRequestFlow(currentTimeStamp: Long) {
            if (PreferencesCacheHelper.isCalendarPermissionBlocked()) {
                warn(TAG, "startCalendarPermissionsRequestFlow: User has blocked the calendar permission request. Stopping.")
                return
            }
            val lastRequestTS = PreferencesCacheHelper.getPreferencesByName("calendar_").getLong(
                PreferencesCacheHelper.getStringResource(R.string.pref_key_calendar_request_timestamp), 0L)
            val requestAttempts = PreferencesCacheHelper.getPreferencesByName("calendar_").getLong(
                PreferencesCacheHelper.getStringResource(R.string.pref_key_calendar_request_timestamp_attempts), 0L)

            debug(TAG, "startCalendarPermissionsRequestFlow: checking calendar permission - attempts $requestAttempts")

            val timerReset: Long = when {
                requestAttempts <= 3  -> SHORT_TIMER_RESET
                requestAttempts <= 18 -> MEDIUM_TIMER_RESET
                else                  -> TIMER_RESET
            }

            // A null activity name becomes an empty string, so both contains checks fail and the
            // flow goes on. The checks are case-sensitive.
            val currentTopActivityName = ForegroundListener.currentActivityName ?: ""

            if (currentTopActivityName.contains(RequestPermissionsActivity::class.java.simpleName, false)) {
                info(TAG, "startCalendarPermissionsRequestFlow: User is currently on the permissions request page. Not posting notification.")
                return
            } else if (currentTopActivityName.contains("PairingActivity", false)) {
                info(TAG, "startCalendarPermissionsRequestFlow: Device setup is currently in progress, which will request these permissions itself.")
                return
            }

            if (Math.abs(currentTimeStamp - lastRequestTS) > timerReset) {
                info(TAG, "startCalendarPermissionsRequestFlow: requestCalendarPermissionTest: Request Read Calendar Permissions...")

                val context = GarminGolfApplication.appContext

                // The timestamp is stored before the notification is built, so the next attempt
                // waits the full interval even if posting does not complete.
                PreferencesCacheHelper.setCalendarRequestTimestamp(currentTimeStamp)

                // increase requestAttempts
                var requestAttempts = PreferencesCacheHelper.getPreferencesByName("calendar_").getLong(
                    PreferencesCacheHelper.getStringResource(R.string.pref_key_calendar_request_timestamp_attempts), 0L)
                // The count stops at Long.MAX_VALUE, so the increment never wraps to a negative
                // number. A negative count would fall under the 3-attempt case and go back to the
                // 5-minute interval.
                if (Long.MAX_VALUE != requestAttempts) {
                    requestAttempts += 1
                    PreferencesCacheHelper.getPreferencesByName("calendar_").edit().putLong(
                        PreferencesCacheHelper.getStringResource(R.string.pref_key_calendar_request_timestamp_attempts), requestAttempts).apply()
                }

                val requestPermissionsIntent = RequestPermissionsActivity.createIntent(
                    GarminGolfApplication.appContext,
                    arrayListOf(Manifest.permission.READ_CALENDAR),
                    arrayListOf(
                        GarminGolfApplication.appContext.getString(R.string.golf_description_permission_calendar_purpose)
                    ),
                    null
                )

                // Pending intent that opens the permission request screen
                val pendingIntent = PendingIntent.getActivity(context, 14, requestPermissionsIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

                // The "don't ask again" action sends this READ_CALENDAR broadcast to
                // PermissionRequestNotificationReceiver instead of opening a screen.
                val broadcastIntent = Intent(context, PermissionRequestNotificationReceiver::class.java)
                broadcastIntent.action = "READ_CALENDAR"
                val broadcastPendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE)

                val notification = NotificationCompat.Builder(context, "SYSTEM_CHANNEL_ID")
                    .setSmallIcon(R.drawable.gcm3_notificationbar_icon_connect)
                    .setContentTitle(context.resources.getString(R.string.permission_required))
                    .setContentText(context.resources.getString(R.string.device_requires_read_calendar_permission_subtitle))
                    .setContentInfo("")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_RECOMMENDATION)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(context.resources.getString(R.string.device_requires_read_calendar_permission_bigtext)))
                    // Set the intent that will fire when the user taps the notification
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .addAction(R.drawable.gcm3_notificationbar_icon_connect, context.resources.getString(R.string.button_dont_ask_again), broadcastPendingIntent)
                    .build()

                // Setting FLAG_AUTO_CANCEL on the flags matches the setAutoCancel(true) call made
                // on the builder.
                notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
                // The notification id is fixed at 14 and matches the request code, so every
                // posting from this flow uses the same id.
                NotificationUtil.notifyWithChannel(context, notification, 14,
                    GolfNotificationChannel.SYSTEM
                )
            }
        }
    }
}
