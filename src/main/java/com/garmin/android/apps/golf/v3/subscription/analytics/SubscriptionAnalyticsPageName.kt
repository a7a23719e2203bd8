package com.garmin.android.apps.golf.v3.subscription.analytics

/** Subscription analytics PageName; sent as [value]. */
enum class SubscriptionAnalyticsPageName(val value: String) {
    PAYWALL("paywall"),
    PLAN_SELECTION("plan_selection");
}
