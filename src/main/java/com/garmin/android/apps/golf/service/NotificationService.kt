/*
 * Handles notification intents on the service's worker thread: a close action cancels the
 * notification whose id is in the extras, and every other action, including the OAuth error
 * action, is only logged.
 */
package com.garmin.android.apps.golf.service

import android.app.IntentService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn

class NotificationService : IntentService("notificationIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        when {
            intent == null -> warn(TAG, "onHandleIntent: Intent is null. Cannot continue.")
            intent.action == EXTRA_ACTION_CLOSE -> {
                // The cancel is posted to the main looper, so it runs on the main thread instead
                // of the worker thread.
                Handler(Looper.getMainLooper()).post {
                    // This is null only when the intent has no extras; a missing id key yields -1,
                    // which is still passed to cancel.
                    val notificationId = intent.extras?.getInt(EXTRA_NOTIFICATION_ID, -1)
                    if (notificationId != null) {
                        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(notificationId)
                        debug(TAG, "onHandleIntent: closed notification with id : $notificationId")
                    } else {
                        warn(TAG, "onHandleIntent: unable to close notification. Id not found: $notificationId")
                    }
                }
            }

            // The OAuth error action is recognised but only logged, the same as an unknown action.
            intent.action == EXTRA_ACTION_OAUTH_ERROR -> debug(TAG, "onHandleIntent: Not handled. Cannot continue.")

            else -> debug(TAG, "onHandleIntent: Not handled. Cannot continue.")
        }
    }

    companion object {
        private val TAG: String = NotificationService::class.java.simpleName

        const val EXTRA_ACTION_CLOSE = "close"
        const val EXTRA_NOTIFICATION_ID = "extra.notification.id"

        const val EXTRA_ACTION_OAUTH_ERROR = "handle_oauth_error"
    }
}
