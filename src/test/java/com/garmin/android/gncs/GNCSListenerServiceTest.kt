package com.garmin.android.gncs

import android.Manifest
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import standin.device.GolfDeviceStandIn

/** Smart notifications: what the phone shows reaches the watch. */
class GNCSListenerServiceTest : StartedAppScreens() {

    /**
     * With notification access on, the phone binds the app's notification listener as Android does (by its action,
     * under its permission); a chat message posted on the phone reaches the subscribed watch (smart notifications,
     * 6) as a notification message.
     */
    @Test
    fun phoneNotificationReachesTheWatch() = runBlocking {
        val watch = GolfDeviceStandIn(375, 3_900_000_001L, setOf(6))
        val manager = StandInWatchLink.link(app, watch)
        // The watch subscribes to the phone's notifications (5036).
        withContext(Dispatchers.IO) { watch.request(5036, byteArrayOf(1)) }

        val listener = app.packageManager.queryIntentServices(
            Intent("android.service.notification.NotificationListenerService").setPackage(app.packageName), 0,
        ).single().serviceInfo
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, listener.permission)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/${listener.name}")
        val service = Robolectric.buildService(Class.forName(listener.name).asSubclass(GNCSListenerService::class.java)).create().get()
        service.onListenerConnected()

        // A chat app is installed on the phone.
        val chat = ComponentName("com.example.chat", "com.example.chat.Main")
        Shadows.shadowOf(app.packageManager).addActivityIfNotPresent(chat)
        Shadows.shadowOf(app.packageManager).addIntentFilterForActivity(chat,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.chat")))
        ShadowLooper.idleMainLooper()

        val message = Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_action_chat)
            .setContentTitle("Pat").setContentText("Tee time at nine?").setCategory(Notification.CATEGORY_MESSAGE).build()
        service.onNotificationPosted(StatusBarNotification("com.example.chat", "com.example.chat", 7, null,
            Process.myUid(), Process.myPid(), 0, message, Process.myUserHandle(), System.currentTimeMillis()))

        val sent = withTimeout(20_000) {
            while (watch.notifications.isEmpty()) delay(50)
            watch.notifications.first()
        }
        // Notification added (event 0).
        assertEquals(0, sent[0].toInt())
        service.onListenerDisconnected()
        manager.terminate()
    }
}
