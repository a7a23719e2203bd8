package com.garmin.android.apps.golf.enums

import java.util.concurrent.TimeUnit

/**
 * The store subscriptions of the old membership; clientKey is the store product id. durationDays
 * is the billing period; sandboxDurationMillis is how often the store renews it for test accounts.
 * fallbackPrice is a placeholder (empty), shown only until the store's product details load.
 */
enum class LegacySubscriptionType(
    val clientKey: String,
    val durationDays: Int,
    val sandboxDurationMillis: Long,
    val fallbackPrice: String = ""
) {
    GOLF_MEMBERSHIP_MONTHLY("golf_membership_monthly", 30, TimeUnit.MINUTES.toMillis(5)),
    GOLF_MEMBERSHIP_YEARLY("golf_membership_yearly", 365, TimeUnit.MINUTES.toMillis(30));

    val productId: String
        get() = clientKey

    /**
     * The subscription part number of this type, as SubscriptionStateKt's maps join them through
     * their state: 010-13321-SU is the monthly state, 010-13322-SU the annual one (also the first
     * of SubscriptionProvider's monthly and annual part numbers).
     */
    val partNumber: String
        get() = when (this) {
            GOLF_MEMBERSHIP_MONTHLY -> "010-13321-SU"
            GOLF_MEMBERSHIP_YEARLY -> "010-13322-SU"
        }
}
