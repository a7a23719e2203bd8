package com.garmin.android.apps.golf.util.pushnotifications

/** The badge push notifications that BadgePushNotificationHandler claims, one per key. */
enum class BadgePushNotificationType {
    EARNED_SINGLE,
    EARNED,
}
