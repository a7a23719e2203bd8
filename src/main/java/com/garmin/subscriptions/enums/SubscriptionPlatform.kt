package com.garmin.subscriptions.enums

/**
 * Where a subscription was bought, as the subscription service's platform key names it.
 */
enum class SubscriptionPlatform(val key: String) {
    Unknown("Unknown"),
    Internal("Internal"),
    UAC("UAC"),
    Google("Google"),
    Apple("Apple"),
    Alipay("Alipay");

    companion object {
        /** The platform with this key (any case); Unknown for a missing or unrecognised one. */
        fun fromKey(key: String?): SubscriptionPlatform =
            entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: Unknown
    }
}
