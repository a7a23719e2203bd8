/*
 * Immutable snapshot of the activities screen: notification cards, in-progress, upcoming and
 * completed lists, the active filter and the loading states. The defaults describe an empty screen
 * with nothing loading and no next page. @JvmField exposes completedActivities to Java callers as
 * a plain field.
 */
package com.garmin.android.apps.golf.v3.activity.data

import com.garmin.android.apps.golf.v3.activity.enums.PageLoadingState
import com.garmin.android.apps.golf.v3.activity.enums.PullRefreshState
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType

data class ActivityScreenData(
    val notifications: List<Notification> = listOf(),
    val inProgressActivities: List<ActivityDataInProgress> = listOf(),
    val upcomingActivities: List<ActivityData> = listOf(),
    @JvmField val completedActivities: List<ActivityData> = listOf(),
    val currentFilter: ActivityFilterType = ActivityFilterType.ALL,
    val pageLoadingState: PageLoadingState = PageLoadingState.None,
    val pullRefreshingState: PullRefreshState = PullRefreshState.NONE,
    val hasNextPageData: Boolean = false,
    val hasDevicesRegistered : Boolean = false,
    /** Passed to the notification cards; like hasDevicesRegistered, no file sets it yet. */
    val hasDisconnectedDevice: Boolean = false
)
