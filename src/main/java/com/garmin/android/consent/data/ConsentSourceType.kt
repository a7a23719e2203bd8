package com.garmin.android.consent.data

/**
 * Where a consent state came from.
 */
enum class ConsentSourceType(val value: String) {
    DEFAULT("DEFAULT"),
    CUSTOMER("CUSTOMER"),
    APP("APP"),
    PENDING_RECONSENT("PENDING_RECONSENT");

    companion object {
        /** The constant whose [value] is [value], or null for a missing or unknown one. */
        @JvmStatic
        fun fromValue(value: String?): ConsentSourceType? = entries.firstOrNull { it.value == value }
    }
}
