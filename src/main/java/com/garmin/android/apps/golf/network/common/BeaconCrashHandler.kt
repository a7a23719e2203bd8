/*
 * Logs an analytics event when an uncaught exception happens while the beacon service is running,
 * then hands the crash to the handler it wraps. The wrapped handler is given at construction and
 * is called last on every path, so normal crash handling still happens after the event is sent.
 */
package com.garmin.android.apps.golf.network.common

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.util.AndroidUtil
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Custom exception handler used to send beacon crash events to analytics
 */
class BeaconCrashHandler(private val context: Context,
                         private val defaultHandler: Thread.UncaughtExceptionHandler) :
        Thread.UncaughtExceptionHandler {


    override fun uncaughtException(thread: Thread?, throwable: Throwable) {
        if (AndroidUtil.isBeaconServiceRunning(context)) {
            var message: String? = throwable.message

            if (message != null) {
                // Keeps only the last 100 characters, so a 150-character message is cut to its
                // characters 50 through 149.
                if (message.length > 100) {
                    message = message.substring(message.length - 100)
                }
            } else {
                // A null message becomes the text "null", so the bundle always gets a content
                // value.
                message = "null"
            }

            val bundle = ScorecardShotsMapCallbacks.newBundleWithPair(2,
                    FirebaseAnalytics.Param.CONTENT_TYPE, "Crash While Beacon Tracking",
                    "content", message
            )


            val appContext: Context = GarminGolfApplication.appContext

            FirebaseLogger.getInstance(appContext)
                    .logAnalyticsEvent(appContext, FirebaseEvent.CustomFirebaseEventNames.CRASH_WHILE_BEACON_TRACKING_EVENT,
                            bundle)
        }
            // This runs outside the beacon check, so the default crash handling is never skipped.
            defaultHandler.uncaughtException(thread, throwable)
    }
}
