package com.garmin.android.apps.golf.v3.profile.navigation

/** Screens a deep link opens. */
enum class DeepLinkDestination {
    HOME,
    SCORECARD
}
