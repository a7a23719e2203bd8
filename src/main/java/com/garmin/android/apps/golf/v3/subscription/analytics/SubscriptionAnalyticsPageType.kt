package com.garmin.android.apps.golf.v3.subscription.analytics

/** Subscription analytics PageType; sent as [value]. */
enum class SubscriptionAnalyticsPageType(val value: String) {
    DETAILS("details"),
    CONFIGURATION("configuration");
}
