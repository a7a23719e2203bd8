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
}
