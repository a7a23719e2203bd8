package com.garmin.android.gncs

import android.os.Bundle
import com.garmin.android.gncs.persistence.GNCSNotificationAction

/**
 * cachedInfo is the earlier cached entry with the same key, or null on a first post.
 */
@Suppress("MemberVisibilityCanBePrivate") // public interface
class GNCSParsedNotification(
    val notificationInfo: GNCSNotificationInfo,
    @Suppress("UNUSED_PARAMETER", "unused")
    val cachedInfo: GNCSNotificationInfo?,
    val extras: Bundle?,
    val actions: List<GNCSNotificationAction>,
    val wearableActions: List<GNCSNotificationAction>
)
