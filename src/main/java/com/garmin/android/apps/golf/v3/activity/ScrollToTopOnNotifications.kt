/*
 * Jumps the list to its first item, without animation, when forced or when any notification
 * exists.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.lazy.LazyListState
import com.garmin.android.apps.golf.v3.activity.data.Notification

suspend fun scrollToTopOnNotifications(
    forceScroll: Boolean,
    notifications: List<Notification>,
    listState: LazyListState
) {
    if (forceScroll || !notifications.isEmpty()) {
        listState.scrollToItem(0)
    }
}
