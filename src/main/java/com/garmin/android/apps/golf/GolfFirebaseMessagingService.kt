/*
 * Handles each incoming push message by starting push-notification setup on the main thread and
 * then passing the message to the base messaging service.
 */
package com.garmin.android.apps.golf

import android.annotation.SuppressLint
import com.garmin.android.apps.golf.util.GolfCloudMessagingUtil
import com.garmin.android.lib.pushnotification.AppFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class GolfFirebaseMessagingService : AppFirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The coroutine is only scheduled here, so the super call below goes ahead without waiting
        // for the setup to run.
        GlobalScope.launch(Dispatchers.Main) {
            GolfCloudMessagingUtil.initPushNotifications(GarminGolfApplication.appContext)
        }
        super.onMessageReceived(remoteMessage)
    }
}
