package com.garmin.android.apps.golf.v3.childaccounts

/** Consents a child account accepts when it graduates to an adult account; passed on in intents. */
enum class GraduationConsentType {
    CONNECT_PRIVACY,
    GOLF_PRIVACY,
    GOLF_EXCHANGE
}
