package com.garmin.subscriptions.enums

/**
 * A subscription's billing interval, as the subscription service's key names it. Declared from
 * shortest to longest, so durations compare by length.
 */
enum class SubscriptionDuration(val key: String) {
    MONTH("MONTH"),
    YEAR("YEAR")
}
