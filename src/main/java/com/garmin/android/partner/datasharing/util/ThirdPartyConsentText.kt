package com.garmin.android.partner.datasharing.util

/**
 * The consent text type a partner app's data-sharing consent is fetched under, by the app's
 * consumer key. The mapping is a placeholder, not taken from any server: the key itself is used.
 */
object ThirdPartyConsentText {
    fun consentTypeFor(consumerKey: String): String = consumerKey
}
