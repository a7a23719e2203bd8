package com.garmin.android.gncs

/**
 * Implementations are kept in StatusBarNotificationListenerManager.listeners.
 */
interface StatusBarNotificationListener {
    fun onListenerConnected()
    fun onListenerDisconnected()
}
