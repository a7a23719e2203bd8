package com.garmin.android.apps.golf.v3.subscription.analytics

/** Subscription analytics EventType; sent as [value]. */
enum class SubscriptionAnalyticsEventType(val value: String) {
    DISPLAY("display"),
    PROCEED("proceed"),
    UAC_SUCCESS("uac_success"),
    UAC_QUIT("uac_quit");
}
