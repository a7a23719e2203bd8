package com.garmin.android.gncs

import android.content.Context
import android.os.Handler
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import java.lang.ref.WeakReference

/**
 * One job that [GNCSListenerService] runs on its handler thread: it gets each posted and removed
 * status bar notification. The service is held weakly, so [service] is null once it is gone.
 */
abstract class NotificationListenerServiceModule(service: GNCSListenerService, @JvmField val handler: Handler) {

    private val serviceRef = WeakReference(service)

    /** The application context of the listener service. */
    @JvmField
    val context: Context = service.applicationContext

    val service: GNCSListenerService?
        get() = serviceRef.get()

    abstract fun postNotification(statusBarNotification: StatusBarNotification, ranking: NotificationListenerService.Ranking)

    abstract fun removeNotification(statusBarNotification: StatusBarNotification)

    abstract fun disconnect(smartNotifOSServiceLifecycleCallbacks: List<SmartNotifOSServiceLifecycleCallback>)
}
