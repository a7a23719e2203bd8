package com.garmin.android.apps.golf.enums

/** The store subscriptions of the old membership; clientKey is the store product id. */
enum class LegacySubscriptionType(val clientKey: String) {
    GOLF_MEMBERSHIP_MONTHLY("golf_membership_monthly"),
    GOLF_MEMBERSHIP_YEARLY("golf_membership_yearly");

    val productId: String
        get() = clientKey
}
