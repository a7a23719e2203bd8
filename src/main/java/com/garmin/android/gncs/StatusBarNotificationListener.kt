/*
 * Callbacks for listener connect and disconnect events and for status bar notifications being
 * posted or removed.
 */
package com.garmin.android.gncs

import android.service.notification.StatusBarNotification

interface StatusBarNotificationListener {
    fun onListenerConnected()
    fun onListenerDisconnected()
    fun onNotificationPosted(sbn: StatusBarNotification)
    fun onNotificationRemoved(sbn: StatusBarNotification)
}
