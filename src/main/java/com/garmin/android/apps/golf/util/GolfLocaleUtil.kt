package com.garmin.android.apps.golf.util

class GolfLocaleUtil {

    companion object {
        fun getCountryUrl(countryCode: String): String? {
            return when (countryCode) {
                "HK", "CN", "TW", "SG", "MY", "VN" -> {
                    "https://com-${countryCode.lowercase()}.vendor.example/"
                }

                "JP", "KR", "ID", "IN" -> {
                    "https://co-${countryCode.lowercase()}.vendor.example/"
                }

                "PH" -> {
                    "https://ph.vendor.example/"
                }

                else -> null
            }
        }
    }

}
