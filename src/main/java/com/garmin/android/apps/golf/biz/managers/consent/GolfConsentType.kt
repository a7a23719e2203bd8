package com.garmin.android.apps.golf.biz.managers.consent

import java.util.Locale

/**
 * This class consists of mapping of types of consent to location/country codes.
 * These consent types are divided into 3 types. They are:
 * e.g. GDPR for Upload feature type, CCSL for CCSL feature type and CONNECT for Connect feature type.
 * This class also provides functions to map the consent to location/country codes.
 */
enum class GolfConsentType(val type: String) {
    CCSL("CCSL"),
    GDPR("GDPR"),
    CONNECT("CONNECT");

    companion object {
        @JvmStatic
        fun getConsentTypeByLocation(countryCode: String): GolfConsentType {
            // Only the exact China and Korea country codes give CCSL. Every other code, including
            // empty or lower-case ones, gives GDPR. CONNECT is never returned.
            val consentType =
                if (countryCode == Locale.CHINA.country || countryCode == Locale.KOREA.country) {
                    CCSL
                } else {
                    GDPR
                }
            return consentType
        }
    }
}
