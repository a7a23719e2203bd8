package com.garmin.android.gncs

/**
 * Told by [GNCSNotificationManager] of each notification that goes to the devices, changes there
 * or leaves them.
 */
interface GNCSNotificationListener {
    fun onNotificationAdded(notificationInfo: GNCSNotificationInfo)
    fun onNotificationModified(notificationInfo: GNCSNotificationInfo)
    fun onNotificationRemoved(notificationInfo: GNCSNotificationInfo)
}
