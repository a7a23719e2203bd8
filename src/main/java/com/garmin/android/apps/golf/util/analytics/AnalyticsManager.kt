package com.garmin.android.apps.golf.util.analytics

/**
 * Names the analytics back ends that a logger can send to.
 */
object AnalyticsManager {
    enum class Destination {
        Firebase,
        Omt
    }
}
