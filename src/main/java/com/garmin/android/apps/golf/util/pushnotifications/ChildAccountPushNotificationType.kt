package com.garmin.android.apps.golf.util.pushnotifications

/** The child account push notifications that ChildAccountPushNotificationHandler claims, one per key. */
enum class ChildAccountPushNotificationType {
    CHILD_REVOKED_CONSENT,
    ADMIN_APPROVAL_REQUEST_RECEIVED,
    ADMIN_REVOKED_CONSENT,
    ADMIN_GRANTED_CONSENT,
}
