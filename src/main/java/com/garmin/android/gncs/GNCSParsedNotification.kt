/*
 * Bundles the parsed notification info with the cache entry found at parse time (null if none),
 * the raw extras, and the regular and wearable action lists.
 */
package com.garmin.android.gncs

import android.os.Bundle
import com.garmin.android.gncs.persistence.GNCSNotificationAction

@Suppress("MemberVisibilityCanBePrivate") // public interface
class GNCSParsedNotification(
    @JvmField val notificationInfo: GNCSNotificationInfo,
    @Suppress("UNUSED_PARAMETER", "unused")
    @JvmField val cachedInfo: GNCSNotificationInfo?,
    @JvmField val extras: Bundle?,
    @JvmField val actions: List<GNCSNotificationAction>,
    @JvmField val wearableActions: List<GNCSNotificationAction>
)
