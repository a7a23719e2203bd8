package com.garmin.android.apps.golf.v3.profile.settings.developer

/** The subscription states the developer settings can switch between; label is the text shown. */
enum class DeveloperSubscriptionStatus(val label: String) {
    PREMIUM("Premium"),
    NON_PREMIUM("Non-premium")
}
