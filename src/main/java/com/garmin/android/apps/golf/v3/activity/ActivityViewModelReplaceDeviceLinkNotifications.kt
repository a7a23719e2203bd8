package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.Notification
import kotlin.concurrent.withLock

/**
 * Every DeviceLinkRequired entry is replaced by the given list, so an empty list clears them all.
 * New entries come before the kept ones.
 */
fun replaceDeviceLinkNotifications(model: ActivityViewModel, list: ArrayList<Notification>) {
    val screenState = model.screenState
    val lock = model.notificationLock
    // Holding the lock keeps the read-filter-write from overwriting a concurrent change made under
    // the same lock.
    lock.withLock {
        // Keep existing non-DeviceLinkRequired Notifications
        val newList =
            screenState.value.notifications.filterNot { it is Notification.DeviceLinkRequired }
                .toMutableList()

        // Add all the new Notifications (and the previously existing non-DeviceLinkRequired Notifications)
        val combined = list + newList

        // Update the UI
        screenState.value = screenState.value.copy(
            notifications = combined
        )
    }
}
