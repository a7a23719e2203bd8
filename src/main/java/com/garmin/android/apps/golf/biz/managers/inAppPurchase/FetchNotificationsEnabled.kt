/*
 * Reads the membership push-notification preference once, treating any failure to load it as
 * enabled.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationSettingsProvider

/**
 * Whether membership push notifications are allowed; true if the settings can't be loaded.
 */
internal suspend fun fetchNotificationsEnabled(): Boolean {
    // Starts as true so that an exception leaves notifications allowed rather than suppressed.
    var notificationsEnabled = true
    try {
        notificationsEnabled = NotificationSettingsProvider.getNotificationPreferences(false).allowMembershipPushNotifications
    } catch (e: Exception) {
        ScorecardShotsMapCallbacks.logError("Failed to get notification settings: ", e.message, "SubscriptionProvider")
    }
    return notificationsEnabled
}
